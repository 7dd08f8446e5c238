/*
 * Binds the fetched order to UserOrderDetailActivity when the response state code is "0".
 */
package com.lanveren.cmt.activity;

import android.os.Handler;
import android.os.Message;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.ApiResponse;
import com.lanveren.cmt.model.Order;

class UserOrderDetailHandler extends Handler {

    final UserOrderDetailActivity activity;

    UserOrderDetailHandler(UserOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Object obj = msg.obj;
        switch (msg.what) {
            case R.id.data_get_order_detail:
                if (obj != null) {
                    ApiResponse response = (ApiResponse) obj;
                    if (response.getStateCode().equals("0")) {
                        activity.bindOrder((Order) response.getContent());
                    } else {
                        // A server error both toasts the message and closes the screen, so the
                        // screen does not stay open without an order bound.
                        activity.showShortToast(response.getMessage());
                        activity.finish();
                    }
                } else {
                    // A null obj only shows the default toast and leaves the screen open, unlike
                    // the server-error path.
                    activity.showShortToast();
                }
                break;
            default:
                break;
        }
    }
}
