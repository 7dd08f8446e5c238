package com.lanveren.cmt.activity;

import android.widget.ListView;

import com.lanveren.cmt.view.pulltorefresh.PullToRefreshBase;

class CarRecordRefreshListener implements PullToRefreshBase.f<ListView> {

    final CarRecordActivity activity;

    CarRecordRefreshListener(CarRecordActivity activity) {
        this.activity = activity;
    }

    /**
     * a restarts the list through reloadRecords.
     */
    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        activity.reloadRecords();
    }

    /**
     * b continues with a plain loadRecords call, keeping the records already shown.
     */
    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        activity.loadRecords();
    }
}
