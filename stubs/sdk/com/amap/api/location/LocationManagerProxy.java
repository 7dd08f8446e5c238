// Stand-in for the AMap location SDK's LocationManagerProxy (the old v1 API): hands each request on to Android's
// LocationManager ("lbs", AMap's network location, is Android's network provider), so the position comes from the
// device; under Robolectric a test or the start sets it through ShadowLocationManager. A known last position is
// handed on first, as a quick fix.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {

    private final LocationManager manager;
    private final Map<AMapLocationListener, LocationListener> requests = new HashMap<AMapLocationListener, LocationListener>();

    private LocationManagerProxy(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context.getApplicationContext());
    }

    public void requestLocationUpdates(String provider, long minTime, float minDistance, AMapLocationListener listener) {
        String source = "lbs".equals(provider) ? LocationManager.NETWORK_PROVIDER : provider;
        final Forward forward = new Forward(listener);
        removeUpdates(listener);
        requests.put(listener, forward);
        manager.requestLocationUpdates(source, minTime, minDistance, forward, Looper.getMainLooper());
        final Location last = manager.getLastKnownLocation(source);
        if (last != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (requests.containsValue(forward)) {
                        forward.onLocationChanged(last);
                    }
                }
            });
        }
    }

    public void removeUpdates(AMapLocationListener listener) {
        LocationListener forward = requests.remove(listener);
        if (forward != null) {
            manager.removeUpdates(forward);
        }
    }

    /** The SDK's spelling. Ends every request still running. */
    public void destory() {
        for (LocationListener forward : requests.values()) {
            manager.removeUpdates(forward);
        }
        requests.clear();
    }

    private static class Forward implements LocationListener {
        private final AMapLocationListener listener;

        Forward(AMapLocationListener listener) {
            this.listener = listener;
        }

        @Override
        public void onLocationChanged(Location location) {
            listener.onLocationChanged(new AMapLocation(location));
        }

        @Override
        public void onProviderEnabled(String provider) {
            listener.onProviderEnabled(provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            listener.onProviderDisabled(provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            listener.onStatusChanged(provider, status, extras);
        }
    }
}
