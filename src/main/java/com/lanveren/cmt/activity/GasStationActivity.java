/*
 * Shows a map of refuel stations around the user's position and lets the user pick a route to one.
 * onCreate sets the layout, forwards lifecycle calls to mapView and configures aMap once. That
 * setup registers this activity as the map's location source, info-window listener, route search
 * listener and navigation listener. When the map activates location, a location proxy starts
 * updates. The first fix stops them, passes the fix to the map and asks apiService for stations
 * near that point, with the reply going to stationHandler. Tapping a marker's info window offers
 * route choices, drive route results are drawn on the map, and a successful navigation calculation
 * opens SimpleNaviActivity.
 */
package com.lanveren.cmt.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient;
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.dialog.ActivityTracker;
import com.lanveren.cmt.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity
public class GasStationActivity
    extends BaseFragmentActivity
    implements AMapLocationListener, AMap.OnInfoWindowClickListener, LocationSource,
        AMapNaviListener, RouteSearch.OnRouteSearchListener
{

    /**
     * Set from the latest location fix and passed to the station request as strings. They stay
     * null until the first fix arrives.
     */
    Double latitude;
    Double longitude;
    @Pref
    SettingsStore settingsStore;
    @Bean
    ApiClient apiService;
    LoadingDialog loadingDialog;
    private MapView mapView;
    private TextView titleView;
    AMap aMap;
    RouteSearch routeSearch;
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private LocationManagerProxy locationManager;
    List<NaviLatLng> startNaviPoints = new ArrayList<NaviLatLng>();
    List<NaviLatLng> endNaviPoints = new ArrayList<NaviLatLng>();
    /**
     * Receives the station request's reply. It is created in the constructor, so it exists before
     * any location fix.
     */
    Handler stationHandler;

    public GasStationActivity() {
        locationManager = null;
        stationHandler = new GasStationHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the views are looked up. In GasStationActivity_ this
        // setContentView call also binds the back button listener.
        setContentView(R.layout.activity_shop_map);
        mapView = (MapView)findViewById(R.id.mapView);
        // mapView.onCreate gets the saved state before initMap asks it for the map. The other
        // lifecycle methods below forward to mapView the same way.
        mapView.onCreate(savedInstanceState);
        titleView = (TextView)findViewById(R.id.tvTitle);
        titleView.setText("加油站");
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(true);
        // Started here and stopped in onDestroy, so the tracker's start and stop calls stay paired
        // for each activity.
        ActivityTracker.getInstance(context).start();
        initMap();
    }

    @Click
    void finishActivity() {
        finish();
    }

    void initMap() {
        // The null check makes configureMap run only once per activity, even if initMap is called
        // again.
        if (aMap == null) {
            aMap = mapView.getMap();
            // Starting camera position, at zoom 16, until a location fix arrives.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(28.692583, 115.904946), 16F));
            configureMap();
        }
    }

    void configureMap() {
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.setTrafficEnabled(true);
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        aMap.setOnInfoWindowClickListener(this);
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        // onDestroy removes this listener from the same navigation instance again.
        AMapNavi.getInstance(this).setAMapNaviListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Updates are stopped in onPause. A new proxy is created only when activate is called
        // again, since stopLocating clears locationManager.
        stopLocating();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        stopLocating();
        AMapNavi.getInstance(this).removeAMapNaviListener(this);
        ActivityTracker.getInstance(context).stop();
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (locationChangedListener != null) {
            if (amapLocation != null) {
                // Updates stop after the first non-null fix, so each activation yields a single
                // station request. clear removes whatever the map showed before.
                stopLocating();
                aMap.clear();
                locationChangedListener.onLocationChanged(amapLocation);
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
                // The stored city code is used when present, else 360100. Longitude is passed
                // before latitude, both as decimal strings.
                apiService.getRefuelStationMap(stationHandler, 0, settingsStore.getCityCode().
                    getOr("360100"), String.valueOf(longitude), String.valueOf(latitude), "", "");
            }
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        locationChangedListener = listener;
        // Only one proxy is created per activation. 2000L and 10.0F are the time and distance
        // thresholds passed to requestLocationUpdates.
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(this);
            locationManager.requestLocationUpdates("lbs", 2000L, 10.0F, this);
        }
    }

    @Override
    public void deactivate() {
    }

    private void stopLocating() {
        // Also runs when no proxy exists, so onPause, onDestroy and the first fix can all call it.
        // The field is cleared either way.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destory();
        }
        locationManager = null;
    }

    void showRouteChoice(Marker marker) {
        android.content.DialogInterface.OnClickListener listener = new GasStationNaviDialogListener(this, marker);
        (new AlertDialog.Builder(context)).
            setItems(R.array.selector_route_item, listener).
            setTitle("选择").
            create().
            show();
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        showRouteChoice(marker);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busrouteresult, int rCode) {
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        // An rCode of 0 with at least one path draws only the first path: the map is cleared, the
        // overlay added and the camera fitted to it. An rCode of 0 with no paths, and every
        // non-zero code, shows a toast instead.
        if (rCode == 0) {
            if ((result != null)&&(result.getPaths()!= null)&&(result.getPaths().size()> 0)) {
                DrivePath drivePath = result.getPaths().get(0);
                aMap.clear();
                DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(this, aMap, drivePath,
                    result.getStartPos(), result.getTargetPos());
                drivingRouteOverlay.removeFromMap();
                drivingRouteOverlay.addToMap();
                drivingRouteOverlay.zoomToSpan();
                return;
            } else {
                showShortToast("没有路线");
                return;
            }
        } else {
            if (rCode == 27) {
                showShortToast(new String[0]);
                return;
            } else {
                if (rCode == 32) {
                    showShortToast("key不对");
                    return;
                } else {
                    showShortToast("其他错误");
                    return;
                }
            }
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkrouteresult, int rCode) {
    }

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onStartNavi(int i) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
    }

    @Override
    @Deprecated
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    @Override
    public void onGetNavigationText(int status, String text) {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onArrivedWayPoint(int index) {
    }

    @Override
    public void onCalculateRouteFailure(int i) {
        // Both navigation outcomes dismiss loadingDialog. Only success moves on to
        // SimpleNaviActivity.
        loadingDialog.dismiss();
    }

    @Override
    public void onCalculateRouteSuccess() {
        loadingDialog.dismiss();
        startActivity(new Intent(context, com.lanveren.cmt.activity.SimpleNaviActivity.class));
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

}
