/*
 * Receives the car-update reply on the handler's thread and closes the edit screen when the update
 * succeeds.
 */
package com.lanveren.cmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.ApiResponse;

class CarEditHandler extends Handler{

    final CarEditActivity activity;

    CarEditHandler(CarEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Object result = msg.obj;
        switch (msg.what) {
            // Only this message id is handled, and a null result does nothing. State code "0"
            // shows a toast, sets RESULT_OK with an empty intent, then finishes; any other code
            // shows the server's message.
            case R.id.data_update_car:

                if (result != null) {

                    ApiResponse response = (ApiResponse) result;

                    if (response.getStateCode().equals("0")) {

                        activity.showShortToast("车辆更新成功！");
                        activity.setResult(Activity.RESULT_OK, new Intent());
                        activity.finish();

                    } else {

                        activity.showShortToast(response.getMessage());

                    }

                }
                break;
        }
    }
}
