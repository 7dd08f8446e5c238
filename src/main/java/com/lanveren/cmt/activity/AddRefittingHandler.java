/*
 * Applies the refitting screen's server replies. The save reply clears busy and either closes with
 * RESULT_OK or shows the error in a toast. The load reply fills date, fee, place, remark and
 * content from the first record. When that record is order-linked, it hides save, shows the detail
 * button wired to the activity's click listener and keeps the vendorOrderId that
 * AddRefittingClickListener opens.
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

class AddRefittingHandler extends Handler {
    private final AddRefittingActivity activity;

    AddRefittingHandler(AddRefittingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Object result = msg.obj;
        switch (msg.what) {
            case R.id.data_add_refitting_record:
                // Cleared on every save reply, so a failure or a null result does not block later
                // taps.
                activity.busy = false;
                if (result != null) {
                    ApiResponse response = (ApiResponse) result;
                    if (response.getStateCode().equals("0")) {
                        activity.showShortToast("添加改装记录成功");
                        Intent intent = new Intent();
                        activity.setResult(Activity.RESULT_OK, intent);
                        // Only a "0" state code finishes the screen; the caller gets RESULT_OK
                        // with an empty Intent.
                        activity.finish();
                    } else {
                        activity.showShortToast(response.getMessage());
                    }
                } else {
                    activity.showShortToast();
                }
                break;
            case R.id.data_get_record_refitting:
                if (result != null) {
                    ApiResponse response = (ApiResponse) result;
                    if (response.getStateCode().equals("0")) {
                        // The content is read as a list of OrderDetail, and only element 0 is
                        // shown.
                        OrderDetail order = ((List<OrderDetail>) response.getContent()).get(0);
                        activity.dateView.setText(order.getDate());
                        activity.feeInput.setText(order.getCost());
                        activity.placeInput.setText(order.getPlace());
                        activity.remarkInput.setText(order.getMemo());
                        activity.contentInput.setText(order.getContent());
                        // record linked to an order: show the detail button instead of the save button
                        if (order.getAuto() == 1) {
                            activity.rightButton.setVisibility(View.INVISIBLE);
                            activity.detailButton.setVisibility(View.VISIBLE);
                            activity.detailButton.setOnClickListener(activity.clickListener);
                            // Stored after the listener is attached; that order does not matter,
                            // because the id is only read when the detail button is tapped.
                            activity.vendorOrderId = order.getVendorOrderId();
                        }
                    }
                }
                break;
        }
    }
}
