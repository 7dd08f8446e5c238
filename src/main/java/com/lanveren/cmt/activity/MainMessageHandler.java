/*
 * Handles results posted to the main activity's handler and acts only on the unread-count result,
 * ignoring every other message id. A successful response, state code "0", stores its Integer
 * content as the session's unread message count.
 */
package com.lanveren.cmt.activity;

import android.os.Handler;
import android.os.Message;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.ApiResponse;
import com.lanveren.cmt.dialog.CommUtil;

class MainMessageHandler extends Handler {
    final MainActivity activity;

    MainMessageHandler(MainActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        Object obj = msg.obj;
        switch (msg.what) {
            case R.id.data_get_unread_count:
                // A null payload means no response object arrived; it is logged as the text "null"
                // and the stored count is left as it was.
                if (obj == null) {
                    CommUtil.logError(activity.className, "null");
                } else {
                    ApiResponse json = (ApiResponse) obj;
                    if (json.getStateCode().equals("0")) {
                        // The content must be an Integer here or the cast fails; the count is
                        // written through the session's key editor and applied.
                        activity.userSession.keys().unReadMsgCount().put(((Integer) json.getContent()).intValue()).apply();
                    } else {
                        CommUtil.logError(activity.className, json.getMessage());
                    }
                }
                return;
            default:
                return;
        }
    }
}
