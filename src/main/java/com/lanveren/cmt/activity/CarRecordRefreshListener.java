package com.lanveren.cmt.activity;

import android.widget.ListView;

import com.lanveren.cmt.view.pulltorefresh.PullToRefreshBase;

class CarRecordRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final CarRecordActivity activity;

    CarRecordRefreshListener(CarRecordActivity activity) {
        this.activity = activity;
    }

    /**
     * Pulling down restarts the list through reloadRecords.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.reloadRecords();
    }

    /**
     * Pulling up continues with a plain loadRecords call, keeping the records already shown.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadRecords();
    }
}
