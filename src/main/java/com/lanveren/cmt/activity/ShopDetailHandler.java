/*
 * Checks every reply the same way before dispatching: a null object or a state code other than "0"
 * becomes a toast and stops there, so only successful replies reach the switch.
 */
package com.lanveren.cmt.activity;

import android.os.Handler;
import android.os.Message;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.ApiResponse;
import com.lanveren.cmt.model.Shop;

/**
 * Handles the shop detail, and the replies to collecting the shop and reporting an error.
 */
class ShopDetailHandler extends Handler {

    final ShopDetailActivity activity;

    ShopDetailHandler(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Object obj = msg.obj;
        // A null reply for any message id, including collect and report, shows the default toast.
        if (obj == null) {
            activity.showShortToast();
            return;
        }
        ApiResponse response = (ApiResponse) obj;
        if (!response.getStateCode().equals("0")) {
            activity.showShortToast(response.getMessage());
            return;
        }
        switch (msg.what) {
            case R.id.data_get_vendor_detail:
                // shop is stored before loaded is set and before showShop runs, since the share
                // action reads activity.shop once loaded is true.
                activity.shop = (Shop) response.getContent();
                activity.loaded = true;
                activity.showShop(activity.shop);
                break;
            case R.id.data_add_favorite_shop:
                activity.showShortToast("收藏成功");
                break;
            case R.id.data_report_error:
                activity.showShortToast("信息反馈成功");
                break;
            default:
                break;
        }
    }
}
