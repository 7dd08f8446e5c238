package com.lanveren.cmt.activity;

import android.widget.ListView;

import com.lanveren.cmt.view.pulltorefresh.PullToRefreshBase;

/**
 * a calls reloadFirstPage and b calls loadPage. The view argument is not used.
 */
class MessageRefreshListener implements PullToRefreshBase.f<ListView> {
    final MessageActivity activity;

    MessageRefreshListener(MessageActivity activity) {
        this.activity = activity;
    }

    public void a(PullToRefreshBase<ListView> pullToRefreshBase) {
        activity.reloadFirstPage();
    }

    public void b(PullToRefreshBase<ListView> pullToRefreshBase) {
        activity.loadPage();
    }
}
