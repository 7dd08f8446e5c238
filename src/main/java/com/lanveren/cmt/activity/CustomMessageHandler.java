/*
 * Routes custom push messages received through the Umeng push library to the app's dataService;
 * other message kinds keep the base class handling.
 */
package com.lanveren.cmt.activity;

import android.content.Context;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

class CustomMessageHandler extends UmengMessageHandler {

    final ActivityApp app;

    CustomMessageHandler(ActivityApp app) {
        this.app = app;
    }

    @Override
    public void dealWithCustomMessage(Context context, UMessage uMessage) {
        app.dataService.dispatchMessage(uMessage);
    }
}
