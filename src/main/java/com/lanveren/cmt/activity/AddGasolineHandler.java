/*
 * Receives the replies to the fuel record requests. The save reply ends the busy state and either
 * closes the editor with RESULT_OK or shows the error; the load reply fills the form with an
 * existing record.
 */
package com.lanveren.cmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.ApiResponse;
import com.lanveren.cmt.model.FuelRecord;

class AddGasolineHandler extends Handler {

    AddGasolineHandler(AddGasolineActivity activity) {
        this.activity = activity;
    }

    final AddGasolineActivity activity;

    @Override
    public void handleMessage(Message msg) {
        Object obj = msg.obj;
        switch (msg.what) {
            case R.id.data_add_gasoline_record:
                activity.busy = false;
                if (obj != null) {
                    ApiResponse response = (ApiResponse) obj;
                    // A state code of "0" marks success. Any other code shows the server's message
                    // and keeps the editor open for another try.
                    if (response.getStateCode().equals("0")) {
                        activity.showShortToast("保存加油记录成功");
                        Intent intent = new Intent();
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    } else {
                        activity.showShortToast(response.getMessage());
                    }
                } else {
                    // A null reply object falls back to the activity's default toast.
                    activity.showShortToast();
                }
                break;
            case R.id.data_get_record_fuel:
                if (obj != null) {
                    ApiResponse response = (ApiResponse) obj;
                    // A failed or empty load reply is ignored, and the form keeps its current
                    // values.
                    if (response.getStateCode().equals("0")) {
                        FuelRecord record = (FuelRecord) response.getContent();
                        activity.bindRecord(record);
                    }
                }
                break;
            default:
                break;
        }
    }

}
