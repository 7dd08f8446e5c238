package com.lanveren.cmt.activity;

import com.amap.api.location.AMapLocation;
import com.lanveren.cmt.dialog.LocationHelper;

class ShopLocationCallback implements LocationHelper.LocationCallback {

    final ShopActivity activity;

    ShopLocationCallback(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationReceived(AMapLocation aMapLocation) {
        // The position is kept for every later request. The list starts here unless the timeout
        // has started it already.
        activity.latitude = String.valueOf(aMapLocation.getLatitude());
        activity.longitude = String.valueOf(aMapLocation.getLongitude());
        if (!activity.shopsLoaded) {
            activity.shopsLoaded = true;
            activity.loadShops();
        }
    }
}
