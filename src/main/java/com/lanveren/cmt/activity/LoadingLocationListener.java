/*
 * When a location arrives, sets finished so that LoadingTimeoutRunnable skips its own routing. It
 * then requests the current city with longitude before latitude, both as strings, and the answer
 * goes to the activity's handler.
 */
package com.lanveren.cmt.activity;

import com.amap.api.location.AMapLocation;
import com.lanveren.cmt.dialog.LocationHelper;

class LoadingLocationListener implements LocationHelper.LocationCallback {

	final LoadingActivity activity;

	LoadingLocationListener(LoadingActivity a) {
        super();
        activity = a;
    }
	
	@Override
	public void onLocationReceived(AMapLocation aMapLocation) {
		this.activity.finished = true;
		this.activity.authService.getCurrentCity(this.activity.handler,String.valueOf(aMapLocation.getLongitude()),String.valueOf(aMapLocation.getLatitude()));
	}

}
