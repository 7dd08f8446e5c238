/*
 * Shows one destination, taken from the latitude and longitude extras, as a marker on a map and
 * tracks the user's location through LocationSource. Tapping the marker opens a choice dialog
 * handled by ShopMapRouteDialogListener. A driving-route result from RouteSearch redraws the map
 * with the first path. When AMapNavi reports a calculated route, SimpleNaviActivity is started.
 * ActivityTracker is started in onCreate and stopped in onDestroy, and the navi listener is
 * removed there too.
 */
package com.lanveren.cmt.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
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
import com.lanveren.cmt.dialog.ActivityTracker;
import com.lanveren.cmt.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity
public class ShopMapRouteActivity extends BaseFragmentActivity implements AMapLocationListener, AMap.OnMarkerClickListener, LocationSource, AMapNaviListener, RouteSearch.OnRouteSearchListener {
    /**
     * These stay null until the first location fix and then keep that fix, since updates stop
     * right after it.
     */
    Double currentLatitude;
    Double currentLongitude;
    /**
     * Both extras are parsed with Double.valueOf, so they must be present and numeric text or map
     * setup throws.
     */
    @Extra
    String latitude;
    @Extra
    String longitude;
    private AMap map;
    private MapView mapView;
    List<NaviLatLng> naviEndPoints = new ArrayList<>();
    List<NaviLatLng> naviStartPoints = new ArrayList<>();
    private LocationManagerProxy locationManager = null;
    private LocationSource.OnLocationChangedListener locationListener;
    LoadingDialog progressDialog2;
    RouteSearch routeSearch;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_map);
        this.mapView = ((MapView) findViewById(R.id.mapView));
        this.mapView.onCreate(savedInstanceState);
        this.titleView = ((TextView) findViewById(R.id.tvTitle));
        this.titleView.setText("服务商地图");
        // Cancelable so the user can dismiss it by hand; both navi route callbacks dismiss it too.
        this.progressDialog2 = new LoadingDialog(this.context);
        this.progressDialog2.setCancelable(true);
        // Paired with stop() in onDestroy.
        ActivityTracker.getInstance(this.context).start();
        moveToRoute();
    }

    @Click
    void onBackClicked() {
        finish();
    }

    void moveToRoute() {
        // The guard makes the camera move, marker and search setup run once for this activity.
        if (this.map == null) {
            this.map = this.mapView.getMap();
            this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(this.latitude), Double.valueOf(this.longitude)), 16.0F));
            configureMap();
        }
    }

    void configureMap() {
        this.map.setMapType(1);
        this.map.setTrafficEnabled(true);
        this.map.setLocationSource(this);
        this.map.getUiSettings().setMyLocationButtonEnabled(true);
        this.map.setMyLocationEnabled(true);
        this.map.setOnMarkerClickListener(this);
        // The destination marker is centred on its point and draggable, and it is the one a click
        // on it turns into the route dialog.
        this.map.addMarker(new MarkerOptions().anchor(0.5F, 0.5F).position(new LatLng(Double.valueOf(this.latitude), Double.valueOf(this.longitude))).draggable(true).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker)));
        // Route search results come back to onDriveRouteSearched on this activity.
        this.routeSearch = new RouteSearch(this);
        this.routeSearch.setRouteSearchListener(this);
        // Registers with the shared AMapNavi instance; onDestroy removes it so that instance stops
        // calling back into a finished activity.
        AMapNavi.getInstance(this).setAMapNaviListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.mapView.onResume();
    }

    void showRouteDialog() {
        new AlertDialog.Builder(this.context).setItems(R.array.selector_route_item, new ShopMapRouteDialogListener(this)).setTitle("选择").create().show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.mapView.onPause();
        stopLocationUpdates();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.mapView.onDestroy();
        stopLocationUpdates();
        AMapNavi.getInstance(this).removeAMapNaviListener(this);
        ActivityTracker.getInstance(this.context).stop();
    }

    @Override
    public void onLocationChanged(Location location) {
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
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Stopping first means only one fix is ever recorded per activation.
            stopLocationUpdates();
            this.currentLatitude = amapLocation.getLatitude();
            this.currentLongitude = amapLocation.getLongitude();
            // The coordinates are saved even when the map has not activated a listener.
            if (this.locationListener != null) this.locationListener.onLocationChanged(amapLocation);
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        this.locationListener = listener;
        if (this.locationManager == null) {
            this.locationManager = LocationManagerProxy.getInstance(this);
            // Updates arrive at most every 2000 ms or after 10 m.
            this.locationManager.requestLocationUpdates("lbs", 2000L, 10.0F, this);
        }
    }

    @Override
    public void deactivate() {
    }

    private void stopLocationUpdates() {
        if (this.locationManager != null) {
            this.locationManager.removeUpdates(this);
            this.locationManager.destory();
        }
        this.locationManager = null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        showRouteDialog();
        // Returning true marks the click as consumed, so only the route dialog appears.
        return true;
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Anything other than 0 is an error code, mapped below to one of several toasts.
        if (errorCode == 0) {
            if ((result != null) && (result.getPaths() != null) && (result.getPaths().size() > 0)) {
                // Only the first path is drawn, even when the search returns several.
                DrivePath drivePath = result.getPaths().get(0);
                // Clearing the map also removes the destination marker, so after a route is drawn
                // it can no longer be tapped for the dialog.
                this.map.clear();
                DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(this, this.map, drivePath, result.getStartPos(), result.getTargetPos());
                drivingRouteOverlay.removeFromMap();
                drivingRouteOverlay.addToMap();
                // Moves the camera so the whole route fits on screen.
                drivingRouteOverlay.zoomToSpan();
            } else {
                showShortToast("没有路线");
            }
        } else if (errorCode == 27) {
            showShortToast(new String[0]);
        } else if (errorCode == 32) {
            showShortToast("key不对");
        } else {
            showShortToast("其他错误");
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onArrivedWayPoint(int wayID) {
    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        // Failure only closes the dialog; the user gets no message.
        this.progressDialog2.dismiss();
    }

    @Override
    public void onCalculateRouteSuccess() {
        this.progressDialog2.dismiss();
        // Navigation starts in a separate screen once the route is ready.
        startActivity(new Intent(this.context, SimpleNaviActivity.class));
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onGetNavigationText(int type, String text) {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo navigation) {
    }

    @Override
    @Deprecated
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }
}
