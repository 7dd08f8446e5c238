/*
 * Handles the reply to submitting a shop evaluation for both request ids.
 */
package com.lanveren.cmt.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.ApiResponse;

class EvaluateShopHandler extends Handler {

    final EvaluateShopActivity activity;

    EvaluateShopHandler(EvaluateShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Object result = msg.obj;
        switch (msg.what) {
            case R.id.data_evaluate_shop:
            case R.id.data_evaluate_shop_ex:
                // The progress dialog is closed before any branch, so success, a server error and
                // a null reply all remove it. Code "0" shows a toast, sets RESULT_OK and finishes.
                // Other codes show the server message as a long toast, and a null reply shows the
                // default toast.
                activity.dismissProgressDialog();
                if (result != null) {
                    ApiResponse response = (ApiResponse) result;
                    if (response.getStateCode().equals("0")) {
                        activity.showShortToast("回复成功");
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    } else {
                        activity.showLongToast(response.getMessage());
                    }
                } else {
                    activity.showShortToast();
                }
                break;
        }
    }
}
