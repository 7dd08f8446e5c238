package com.lanveren.cmt.activity;

import android.widget.ListView;

import com.lanveren.cmt.view.pulltorefresh.PullToRefreshBase;

/**
 * Pulling down calls reloadFirstPage and pulling up calls loadPage. The view argument is not used.
 */
class MyCardsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MyCardsActivity activity;

    MyCardsRefreshListener(MyCardsActivity activity) {
        this.activity = activity;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        activity.reloadFirstPage();
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        activity.loadPage();
    }
}
