/*
 * Handles the save reply for the inspection editor, which arrives as the data_add_park_record
 * message, and ignores every other message code.
 */
package com.lanveren.cmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.ApiResponse;

class AddInspectionHandler extends Handler {

    AddInspectionHandler(AddInspectionActivity activity) {
        this.activity = activity;
    }

    final AddInspectionActivity activity;

    @Override
    public void handleMessage(Message msg) {
        Object obj = msg.obj;
        switch (msg.what) {
            case R.id.data_add_park_record:
                // Busy is cleared first so that saving can be tried again whatever the outcome.
                activity.busy = false;
                if (obj != null) {
                    ApiResponse response = (ApiResponse) obj;
                    // State code "0" closes the editor with RESULT_OK. Other codes show the server
                    // message, and a null reply shows the default toast.
                    if (response.getStateCode().equals("0")) {
                        activity.showShortToast("添加洗车记录成功");
                        Intent intent = new Intent();
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    } else {
                        activity.showShortToast(response.getMessage());
                    }
                } else {
                    activity.showShortToast();
                }
                break;
            default:
                break;
        }
    }

}
