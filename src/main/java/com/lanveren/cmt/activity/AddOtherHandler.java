/*
 * Applies the server replies for the other-expense record screen on the thread that owns this
 * Handler. The save reply (data_add_other_record) clears the activity's busy flag, then either
 * closes the screen with RESULT_OK or shows the error in a toast. The load reply
 * (data_get_record_other) copies the first returned record into the form. For an order-linked
 * record it also swaps the save button for the detail button.
 */
package com.lanveren.cmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.ApiResponse;
import com.lanveren.cmt.model.OrderDetail;

import java.util.List;

class AddOtherHandler extends Handler {
    private final AddOtherActivity activity;

    AddOtherHandler(AddOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Object result = msg.obj;
        switch (msg.what) {
            case R.id.data_add_other_record:
                // Cleared before the result is checked, so every save reply (success, error or
                // null) lets the next tap send again.
                activity.busy = false;
                if (result != null) {
                    ApiResponse response = (ApiResponse) result;
                    // A state code of "0" means success; any other code keeps the screen open and
                    // shows the server's message, so the user can edit and retry.
                    if (response.getStateCode().equals("0")) {
                        activity.showShortToast("保存记录成功");
                        Intent intent = new Intent();
                        // The empty Intent only carries RESULT_OK back to the screen that started
                        // this one; no data is returned.
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    } else {
                        activity.showShortToast(response.getMessage());
                    }
                } else {
                    // A null result gets the no-argument toast and leaves the form as it is.
                    activity.showShortToast();
                }
                break;
            case R.id.data_get_record_other:
                if (result != null) {
                    ApiResponse response = (ApiResponse) result;
                    if (response.getStateCode().equals("0")) {
                        // Only the first element of the content list is used; load replies never
                        // touch the busy flag.
                        OrderDetail order = ((List<OrderDetail>) response.getContent()).get(0);
                        activity.dateView.setText(order.getDate());
                        activity.feeInput.setText(order.getCost());
                        activity.placeInput.setText(order.getPlace());
                        activity.remarkInput.setText(order.getMemo());
                        // record linked to an order: show the detail button instead of the save button
                        if (order.getAuto() == 1) {
                            // INVISIBLE, unlike GONE, keeps the save button's space in the layout.
                            activity.rightButton.setVisibility(View.INVISIBLE);
                            activity.detailButton.setVisibility(View.VISIBLE);
                            activity.detailButton.setOnClickListener(activity.clickListener);
                            // Kept on the activity so the detail button's click handling can read
                            // it later.
                            activity.vendorOrderId = order.getVendorOrderId();
                        }
                    }
                }
                break;
        }
    }
}
