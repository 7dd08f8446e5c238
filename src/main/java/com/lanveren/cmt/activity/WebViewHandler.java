/*
 * Reports the outcome of adding an article to favorites: state code "0" shows a success toast, and
 * other codes show the server's message.
 */
package com.lanveren.cmt.activity;

import android.os.Handler;
import android.os.Message;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.ApiResponse;

class WebViewHandler extends Handler {

    final WebViewActivity activity;

    WebViewHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Object obj = msg.obj;
        switch (msg.what) {
            case R.id.data_add_favorite_article:
                // A null obj is dropped without any toast, unlike handlers that show a default
                // one.
                if (obj != null) {
                    ApiResponse response = (ApiResponse) obj;
                    if (response.getStateCode().equals("0")) {
                        activity.showShortToast("收藏成功");
                    } else {
                        activity.showShortToast(response.getMessage());
                    }
                }
                break;
            default:
                break;
        }
    }
}
