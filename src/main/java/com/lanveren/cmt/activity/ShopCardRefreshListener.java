package com.lanveren.cmt.activity;

import android.widget.ListView;

import com.lanveren.cmt.view.pulltorefresh.PullToRefreshBase;

/**
 * Pull-down reloads the cards. The list is pull-down only, so pull-up does nothing.
 */
class ShopCardRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final ShopCardActivity activity;

    ShopCardRefreshListener(ShopCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        ShopCardActivity.refreshCards(activity);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
