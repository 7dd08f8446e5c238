/*
 * Passes each location fix to the presenter, which looks up the current city from longitude and
 * latitude as strings and replies through the activity's handler.
 */
package com.lanveren.cmt.activity;

import com.amap.api.location.AMapLocation;
import com.lanveren.cmt.dialog.LocationHelper;

class CityLocationListener implements LocationHelper.LocationCallback {

    final ChooseCityActivity activity;

    CityLocationListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationReceived(AMapLocation aMapLocation) {
        activity.presenter.getCurrentCity(activity.handler,
                String.valueOf(aMapLocation.getLongitude()),
                String.valueOf(aMapLocation.getLatitude()));
    }
}
