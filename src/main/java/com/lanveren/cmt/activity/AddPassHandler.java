/*
 * Applies the toll screen's server replies on the Handler's thread. A save reply clears the busy
 * flag set by AddPassClickListener, then closes with RESULT_OK on state code "0" or shows the
 * message in a toast. A load reply fills date, fee, station, remark, start and end from the first
 * record.
 */
package com.lanveren.cmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.ApiResponse;
import com.lanveren.cmt.model.OrderDetail;

import java.util.List;

class AddPassHandler extends Handler {
    private final AddPassActivity activity;

    AddPassHandler(AddPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Object result = msg.obj;
        switch (msg.what) {
            case R.id.data_add_pass_record:
                // Reset on every save reply, success or not, so a failed save can be retried.
                activity.busy = false;
                if (result != null) {
                    ApiResponse response = (ApiResponse) result;
                    if (response.getStateCode().equals("0")) {
                        activity.showShortToast("添加过路费记录成功");
                        Intent intent = new Intent();
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    } else {
                        activity.showShortToast(response.getMessage());
                    }
                } else {
                    // With no result at all, the generic no-argument toast is shown.
                    activity.showShortToast();
                }
                break;
            case R.id.data_get_record_pass:
                if (result != null) {
                    ApiResponse response = (ApiResponse) result;
                    // A success reply with null content leaves the form unchanged.
                    if (response.getStateCode().equals("0") && response.getContent() != null) {
                        OrderDetail order = ((List<OrderDetail>) response.getContent()).get(0);
                        activity.dateView.setText(order.getDate());
                        activity.feeInput.setText(order.getCost());
                        // The station goes back into placeInput, the same field
                        // AddPassClickListener reads it from.
                        activity.placeInput.setText(order.getPlace());
                        activity.remarkInput.setText(order.getMemo());
                        activity.placeStartInput.setText(order.getStartPlace());
                        activity.placeEndInput.setText(order.getEndPlace());
                    }
                }
                break;
        }
    }
}
