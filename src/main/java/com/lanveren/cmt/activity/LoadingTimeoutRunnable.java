package com.lanveren.cmt.activity;

class LoadingTimeoutRunnable implements Runnable {
	final LoadingActivity activity;

	LoadingTimeoutRunnable(LoadingActivity a) {
        super();
        activity = a;
    }
	
	@Override
    public void run() {
		// Routes only if no location arrived first. Otherwise LoadingHandler does the routing.
		// The location is stopped first, so a later fix can't route a second time.
		if(!this.activity.finished) {
			this.activity.loadingDialog.stopLocation();
			this.activity.routeUser();
		}
    }

}
