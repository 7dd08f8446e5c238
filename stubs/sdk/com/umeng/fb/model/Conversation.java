// Stand-in for the Umeng feedback SDK's Conversation, kept in memory: sync sends the user replies added since the last
// sync and reports them; with no developer on the other side, the developer replies it receives are none.
package com.umeng.fb.model;

import com.umeng.fb.SyncListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Conversation {

    private final List<Reply> replies = new ArrayList<Reply>();
    private int sent;

    public synchronized void addUserReply(String content) {
        replies.add(new Reply());
    }

    public void sync(SyncListener listener) {
        List<Reply> sending;
        synchronized (this) {
            sending = new ArrayList<Reply>(replies.subList(sent, replies.size()));
            sent = replies.size();
        }
        listener.onSendUserReply(sending);
        listener.onReceiveDevReply(Collections.<Reply>emptyList());
    }
}
