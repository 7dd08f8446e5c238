/*
 * Splits the two gestures of the evaluation list between the activity's refresh and loadEvaluates;
 * neither call is given the refresh view.
 */
package com.lanveren.cmt.activity;

import android.widget.ListView;

import com.lanveren.cmt.view.pulltorefresh.PullToRefreshBase;

/**
 * Pull-down starts again at the first page; pull-up loads the next one.
 */
class ShopEvaluateRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final ShopEvaluateActivity activity;

    ShopEvaluateRefreshListener(ShopEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // No page number is passed here; loadEvaluates is called with no arguments.
        activity.loadEvaluates();
    }
}
