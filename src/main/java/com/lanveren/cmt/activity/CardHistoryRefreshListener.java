package com.lanveren.cmt.activity;

import android.widget.ListView;

import com.lanveren.cmt.view.pulltorefresh.PullToRefreshBase;

class CardHistoryRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final CardHistoryActivity activity;

    CardHistoryRefreshListener(CardHistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Pulling down restarts the history through reloadHistory.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.reloadHistory();
    }

    /**
     * Pulling up continues with a plain loadHistory call, keeping the entries already shown.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadHistory();
    }
}
