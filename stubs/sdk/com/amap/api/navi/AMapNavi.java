// Stand-in for the AMap navigation SDK's AMapNavi, a device-like host kept plain: it keeps the listeners, answers
// calculateDriveRoute (success when a start and an end are given, else failure) on the main thread, and starts and
// stops a navigation over the calculated route; no guidance is produced.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {

    public static final int GPSNaviMode = 1;
    public static final int DrivingDefault = 0;
    /** Failure code when a route lacks a start or an end. */
    private static final int ERROR_NO_POINTS = 2;

    private static AMapNavi instance;
    private static Context instanceContext;

    private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();
    private boolean routeReady;
    private boolean navigating;

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null || instanceContext != context.getApplicationContext()) {
            instanceContext = context.getApplicationContext();
            instance = new AMapNavi();
        }
        return instance;
    }

    public void setAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public void calculateDriveRoute(final List<NaviLatLng> from, final List<NaviLatLng> to, List<NaviLatLng> wayPoints,
            int strategy) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                routeReady = from != null && !from.isEmpty() && to != null && !to.isEmpty();
                for (AMapNaviListener listener : new ArrayList<AMapNaviListener>(listeners)) {
                    if (routeReady) {
                        listener.onCalculateRouteSuccess();
                    } else {
                        listener.onCalculateRouteFailure(ERROR_NO_POINTS);
                    }
                }
            }
        });
    }

    public void startNavi(int mode) {
        if (routeReady && !navigating) {
            navigating = true;
            for (AMapNaviListener listener : new ArrayList<AMapNaviListener>(listeners)) {
                listener.onStartNavi(mode);
            }
        }
    }

    public void stopNavi() {
        navigating = false;
    }

    public void destroy() {
        stopNavi();
        listeners.clear();
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
