/*
 * Handles the insurance editor's request replies. A save reply ends the busy state and, on
 * success, closes the editor with RESULT_OK. A load reply binds the returned content to the form.
 */
package com.lanveren.cmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.ApiResponse;
import com.lanveren.cmt.model.Session;

class AddInsuranceHandler extends Handler {

    AddInsuranceHandler(AddInsuranceActivity activity) {
        this.activity = activity;
    }

    final AddInsuranceActivity activity;

    @Override
    public void handleMessage(Message msg) {
        Object obj = msg.obj;
        switch (msg.what) {
            case R.id.data_add_insurance_record:
                activity.busy = false;
                if (obj != null) {
                    ApiResponse response = (ApiResponse) obj;
                    // Success is state code "0". Otherwise the server's message is shown and the
                    // editor stays open.
                    if (response.getStateCode().equals("0")) {
                        activity.showShortToast("添加保险记录成功");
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
            case R.id.data_get_record_insurance:
                if (obj != null) {
                    ApiResponse response = (ApiResponse) obj;
                    if (response.getStateCode().equals("0")) {
                        // The load reply's content is cast to Session and handed to bindRecord, so
                        // the request must put that type into the reply.
                        Session data = (Session) response.getContent();
                        activity.bindRecord(data);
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
