/*
 * Delivers the vendor-service request result to ShopServiceActivity. On state code "0" the
 * PageResult content goes to showServices; otherwise the server message is toasted.
 */
package com.lanveren.cmt.activity;

import android.os.Handler;
import android.os.Message;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.ApiResponse;
import com.lanveren.cmt.model.PageResult;

class ShopServiceHandler extends Handler {

    final ShopServiceActivity activity;

    ShopServiceHandler(ShopServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Object obj = msg.obj;
        switch (msg.what) {
            case R.id.data_get_vendor_service:
                if (obj != null) {
                    ApiResponse response = (ApiResponse) obj;
                    if (response.getStateCode().equals("0")) {
                        // The content is cast to PageResult without a check, so a successful
                        // response must carry one.
                        activity.showServices((PageResult) response.getContent());
                    } else {
                        activity.showShortToast(response.getMessage());
                    }
                } else {
                    // A null obj, with no response object at all, falls back to the activity's
                    // default toast.
                    activity.showShortToast();
                }
                break;
            default:
                break;
        }
    }
}
