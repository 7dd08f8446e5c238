package com.lanveren.cmt.activity;

import android.widget.ListView;

import com.lanveren.cmt.view.pulltorefresh.PullToRefreshBase;

class CardHistoryRefreshListener implements PullToRefreshBase.f<ListView> {

    final CardHistoryActivity activity;

    CardHistoryRefreshListener(CardHistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * a restarts the history through reloadHistory.
     */
    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        activity.reloadHistory();
    }

    /**
     * b continues with a plain loadHistory call, keeping the entries already shown.
     */
    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        activity.loadHistory();
    }
}
