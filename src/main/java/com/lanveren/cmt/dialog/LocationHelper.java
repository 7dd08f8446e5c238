package com.lanveren.cmt.dialog;

import android.content.Context;
import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

/**
 * Locates the device once: startLocation asks AMap's network location for updates, and the first fix goes to the
 * callback after the updates are stopped. stopLocation ends a location still running and may be called at any time.
 */
public class LocationHelper implements AMapLocationListener {

    public interface LocationCallback {
        void onLocationReceived(AMapLocation aMapLocation);
    }

    private final Context context;
    private LocationManagerProxy locationManager;
    private LocationCallback callback;

    public LocationHelper(Context context) {
        this.context = context;
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    public void startLocation() {
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(context);
            locationManager.requestLocationUpdates("lbs", 2000L, 10.0F, this);
        }
    }

    public void stopLocation() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destory();
            locationManager = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A fix that arrives after stopLocation is dropped.
        if (aMapLocation != null && locationManager != null) {
            stopLocation();
            if (callback != null) {
                callback.onLocationReceived(aMapLocation);
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
    }
}
