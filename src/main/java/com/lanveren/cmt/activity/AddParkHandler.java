/*
 * Applies the parking screen's server replies. A save reply clears the busy flag set by
 * AddParkClickListener, then closes with RESULT_OK on state code "0" or shows the error in a
 * toast. A load reply fills the form from the first returned record, including the radio button
 * for the fee type.
 */
package com.lanveren.cmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.RadioButton;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.ApiResponse;
import com.lanveren.cmt.model.OrderDetail;

import java.util.List;

class AddParkHandler extends Handler {
    private final AddParkActivity activity;

    AddParkHandler(AddParkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Object result = msg.obj;
        switch (msg.what) {
            case R.id.data_add_park_record:
                // Cleared on every save reply, including failures and a null result, so the user
                // can tap save again.
                activity.busy = false;
                if (result != null) {
                    ApiResponse response = (ApiResponse) result;
                    if (response.getStateCode().equals("0")) {
                        activity.showShortToast("保存停车记录成功");
                        Intent intent = new Intent();
                        activity.setResult(Activity.RESULT_OK, intent);
                        // finish runs only on success; an error leaves the entered values in place
                        // for a retry.
                        activity.finish();
                    } else {
                        activity.showShortToast(response.getMessage());
                    }
                } else {
                    activity.showShortToast();
                }
                break;
            case R.id.data_get_record_park:
                if (result != null) {
                    ApiResponse response = (ApiResponse) result;
                    if (response.getStateCode().equals("0")) {
                        OrderDetail order = ((List<OrderDetail>) response.getContent()).get(0);
                        // The radio check below maps costType 2 to child 1. If
                        // AddParkCheckedListener is registered on the group, the check also
                        // reaches it, so recordType follows the loaded record.
                        activity.dateView.setText(order.getDate());
                        // record type is 1-based, radio buttons are 0-based
                        ((RadioButton) activity.recordTypeGroup
                                .getChildAt(order.getCostType() - 1)).setChecked(true);
                        activity.feeInput.setText(order.getCost());
                        activity.placeInput.setText(order.getPlace());
                        activity.remarkInput.setText(order.getMemo());
                    }
                }
                break;
        }
    }
}
