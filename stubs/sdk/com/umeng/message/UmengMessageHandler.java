// Stand-in for the Umeng push SDK's UmengMessageHandler: the app subclasses it; every message the stand-in delivers is
// a custom (pass-through) message, so handleMessage hands it to dealWithCustomMessage.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    void handleMessage(Context context, UMessage message) {
        dealWithCustomMessage(context, message);
    }

    public void dealWithCustomMessage(Context context, UMessage message) {
    }
}
