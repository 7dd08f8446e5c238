/*
 * Maps the pull-to-refresh gestures on the order list: pulling down calls reloadOrders and pulling
 * up calls loadOrders. Pull-up stops once UserOrderHandler switches the list to PULL_FROM_START
 * after the last page.
 */
package com.lanveren.cmt.activity;

import android.widget.ListView;

import com.lanveren.cmt.view.pulltorefresh.PullToRefreshBase;

class UserOrderRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final UserOrderActivity activity;

    UserOrderRefreshListener(UserOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.reloadOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadOrders();
    }
}
