package com.lanveren.cmt.activity;

import android.widget.ListView;

import com.lanveren.cmt.view.pulltorefresh.PullToRefreshBase;

/**
 * Pull-down starts again at the first page; pull-up loads the next one.
 */
class ShopEvaluateRefreshListener implements PullToRefreshBase.f<ListView> {

    final ShopEvaluateActivity activity;

    ShopEvaluateRefreshListener(ShopEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        activity.refresh();
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        activity.loadEvaluates();
    }
}
