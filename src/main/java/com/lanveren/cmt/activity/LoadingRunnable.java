/*
 * Runnable that calls the loading activity's routeUser when run, with no other checks.
 */
package com.lanveren.cmt.activity;

class LoadingRunnable implements Runnable {
	final LoadingActivity activity;

	LoadingRunnable(LoadingActivity a) {
        super();
        activity = a;
    }
	
	@Override
    public void run() {
		this.activity.routeUser();
    }

}
