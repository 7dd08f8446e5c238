/*
 * Runs CarFragment.refreshView whenever onRefresh is called, either by SwipeRefreshLayout after a
 * pull or directly by other code.
 */
package com.lanveren.cmt.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CarFragment fragment;

    RefreshListener(CarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.refreshView();
    }

}
