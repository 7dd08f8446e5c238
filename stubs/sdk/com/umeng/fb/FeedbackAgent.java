// Stand-in for the Umeng feedback SDK's FeedbackAgent: the user's contact info and the default conversation are kept in
// memory for the life of the process; no feedback server is reached.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

public class FeedbackAgent {

    private static final Conversation defaultConversation = new Conversation();
    private static UserInfo userInfo;

    public FeedbackAgent(Context context) {
    }

    public Conversation getDefaultConversation() {
        return defaultConversation;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    /** Succeeds when there is user info to keep. */
    public boolean updateUserInfo() {
        return userInfo != null;
    }
}
