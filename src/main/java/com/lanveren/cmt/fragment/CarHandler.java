/*
 * Handler that applies the result of the main-car request to CarFragment; messages with any other
 * what code are ignored.
 */
package com.lanveren.cmt.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.ApiResponse;
import com.lanveren.cmt.model.ProductDetail;

class CarHandler extends Handler {
    final CarFragment fragment;

    CarHandler(CarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        Object data = msg.obj;

        switch (msg.what) {
            case R.id.data_get_main_car:
                // Refreshing stops first, so the spinner ends whether the request succeeded,
                // failed or returned nothing.
                fragment.refreshLayout.setRefreshing(false);

                if (data != null) {
                    ApiResponse result = (ApiResponse) data;
                    // Only state code "0" passes the content, cast to ProductDetail, to
                    // bindCarOverview; any other code falls back to the no-car panel and toasts
                    // the response message.
                    if (result.getStateCode().equals("0")) {
                        fragment.bindCarOverview((ProductDetail) result.getContent());
                    } else {
                        // viewState 1 goes with the no-car panel: carInfoLayout and noLoginLayout
                        // are hidden and only emptyLayout is shown.
                        fragment.viewState = 1;

                        fragment.carInfoLayout.setVisibility(View.GONE);
                        fragment.emptyLayout.setVisibility(View.VISIBLE);
                        fragment.noLoginLayout.setVisibility(View.GONE);
                        fragment.showShortToast(result.getMessage());
                    }
                } else {
                    // A null obj gets the same panel switch, but the toast is the overload that
                    // takes no message argument.
                    fragment.viewState = 1;

                    fragment.carInfoLayout.setVisibility(View.GONE);
                    fragment.emptyLayout.setVisibility(View.VISIBLE);
                    fragment.noLoginLayout.setVisibility(View.GONE);
                    fragment.showShortToast();
                }
                break;
        }
    }
}
