/*
 * Shows the refresh spinner without checking login, then invokes the fragment's refresh listener;
 * CarRefreshRunnable, by contrast, checks login first.
 */
package com.lanveren.cmt.fragment;

class CarRefreshStartRunnable implements Runnable {
    final CarFragment fragment;

    CarRefreshStartRunnable(CarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.refreshLayout.setRefreshing(true);
        this.fragment.refreshListener.onRefresh();
    }

}
