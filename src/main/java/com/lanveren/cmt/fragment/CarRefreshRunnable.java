/*
 * Starts a car refresh: the spinner is shown only when the session is logged in, but the refresh
 * listener is invoked in both cases.
 */
package com.lanveren.cmt.fragment;

class CarRefreshRunnable implements Runnable {
    final CarFragment fragment;

    CarRefreshRunnable(CarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.userSession.isLoggedIn().get()) {
            this.fragment.refreshLayout.setRefreshing(true);
        }
        this.fragment.refreshListener.onRefresh();
    }

}
