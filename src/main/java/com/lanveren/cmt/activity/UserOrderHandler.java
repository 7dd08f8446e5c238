/*
 * Applies each page of the order list to UserOrderActivity and tracks paging through the
 * activity's page counter. Page 1 replaces the list and adapter, later pages append to the same
 * list, and the counter moves forward after every successful load.
 */
package com.lanveren.cmt.activity;

import android.os.Handler;
import android.os.Message;

import com.lanveren.cmt.R;
import com.lanveren.cmt.adapter.OrderAdapter;
import com.lanveren.cmt.model.ApiResponse;
import com.lanveren.cmt.model.PageResult;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.Collection;

class UserOrderHandler extends Handler {

    final UserOrderActivity activity;

    UserOrderHandler(UserOrderActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        Object obj = msg.obj;
        switch (msg.what) {
            case R.id.data_get_order_list:
                // The refresh indicator is stopped before any checks, so it ends even when the
                // request failed or returned nothing.
                activity.orderList.onRefreshComplete();
                if (obj != null) {
                    ApiResponse response = (ApiResponse) obj;
                    if (response.getStateCode().equals("0")) {
                        // On page 1 a new list and adapter replace the old ones; later pages
                        // append to and notify the ones made here.
                        if (activity.page == 1) {
                            activity.orders = new ArrayList<>();
                            activity.orders.addAll((Collection) ((PageResult) response
                                    .getContent()).getData());
                            activity.adapter = new OrderAdapter(
                                    activity.context, activity.orders);
                            activity.orderList.setAdapter(activity.adapter);
                        } else {
                            activity.orders.addAll((Collection) ((PageResult) response
                                    .getContent()).getData());
                            activity.adapter.notifyDataSetChanged();
                        }
                        // After the last page only pull-down stays enabled. For example, with 3
                        // total pages, loading page 3 sets the mode and page then becomes 4.
                        if (activity.page == ((PageResult) response
                                .getContent()).getTotalPages()) {
                            activity.orderList
                                    .setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        activity.page++;
                    } else {
                        activity.showShortToast(response.getMessage());
                    }
                } else {
                    activity.showShortToast();
                }
                break;
            default:
                break;
        }
    }
}
