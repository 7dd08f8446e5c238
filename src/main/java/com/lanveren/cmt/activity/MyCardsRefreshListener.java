package com.lanveren.cmt.activity;

import android.widget.ListView;

import com.lanveren.cmt.view.pulltorefresh.PullToRefreshBase;

/**
 * a calls reloadFirstPage and b calls loadPage. The view argument is not used.
 */
class MyCardsRefreshListener implements PullToRefreshBase.f<ListView> {
    final MyCardsActivity activity;

    MyCardsRefreshListener(MyCardsActivity activity) {
        this.activity = activity;
    }

    public void a(PullToRefreshBase<ListView> pullToRefreshBase) {
        activity.reloadFirstPage();
    }

    public void b(PullToRefreshBase<ListView> pullToRefreshBase) {
        activity.loadPage();
    }
}
