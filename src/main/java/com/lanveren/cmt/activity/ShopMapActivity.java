/*
 * Shows a map of service vendors around the user or around a point the user long-presses. On its
 * first location fix, and on every long press, it calls searchNearby. That call asks ApiClient_
 * for vendor map points, filtered by the serviceTypes and search extras and the stored city code,
 * and the results go to ShopMapHandler. Tapping an info window whose marker carries a CarDetail
 * opens that vendor's detail screen. Location updates stop after the first fix, on pause and on
 * destroy, and activate restarts them when the map asks again.
 */
package com.lanveren.cmt.activity;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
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
import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient_;
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.model.CarDetail;

import java.util.ArrayList;

public class ShopMapActivity extends BaseFragmentActivity implements View.OnClickListener, AMapLocationListener, AMap.OnInfoWindowClickListener, AMap.OnMapLongClickListener, LocationSource {
    /**
     * Supplied by the map through activate; it stays null until the map enables its location
     * layer.
     */
    private LocationSource.OnLocationChangedListener locationListener;
    private LocationManagerProxy locationManager = null;
    AMap map;
    private MapView mapView;
    TextView titleView;
    Button leftButton;
    String searchKeyword;
    ArrayList<String> serviceTypes;
    SettingsStore session;
    ApiClient_ shopApi;
    /**
     * Receives the results of getVendorMapPoints requested in searchNearby.
     */
    Handler handler = new ShopMapHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_map);
        this.session = new SettingsStore(this.context);
        this.mapView = (MapView) findViewById(R.id.mapView);
        // MapView needs each lifecycle call forwarded, starting with the saved state here; the
        // other overrides below forward the rest.
        this.mapView.onCreate(savedInstanceState);
        this.titleView = ((TextView) findViewById(R.id.tvTitle));
        this.titleView.setText("服务商地图");
        this.leftButton = ((Button) findViewById(R.id.btnLeft));
        this.leftButton.setOnClickListener(this);
        // Both extras may be null if the caller omitted them; they are passed to the search as
        // they are.
        this.serviceTypes = getIntent().getStringArrayListExtra("serviceTypes");
        this.searchKeyword = getIntent().getStringExtra("search");
        this.shopApi = ApiClient_.getInstance(this.context);
        initMap();
    }

    void initMap() {
        // The guard makes the camera move and listener setup happen once even if initMap is called
        // again.
        if (this.map == null) {
            this.map = this.mapView.getMap();
            // Starts at fixed coordinates with zoom 16 until the first location fix arrives.
            this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(28.692583D, 115.904946D), 16.0F));
            configureMap();
        }
    }

    void configureMap() {
        this.map.setMapType(1);
        this.map.setTrafficEnabled(true);
        // Registering this class as the location source and enabling my-location makes the map
        // call activate, which starts the updates.
        this.map.setLocationSource(this);
        this.map.getUiSettings().setMyLocationButtonEnabled(true);
        this.map.setMyLocationEnabled(true);
        this.map.setOnMapLongClickListener(this);
        this.map.setOnInfoWindowClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.mapView.onResume();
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
        // A fix that arrives before the map has activated, or a null fix, is ignored and does not
        // stop the updates.
        if ((this.locationListener != null) && (amapLocation != null)) {
            Double localDouble1 = Double.valueOf(amapLocation.getLatitude());
            Double localDouble2 = Double.valueOf(amapLocation.getLongitude());
            this.locationListener.onLocationChanged(amapLocation);
            // Updates stop after the first fix, so the automatic search runs once per activation
            // and later searches come only from long presses.
            stopLocationUpdates();
            // Longitude goes first to match searchNearby's order, e.g. a fix at 28.69, 115.90
            // becomes searchNearby("115.90", "28.69").
            searchNearby(String.valueOf(localDouble2), String.valueOf(localDouble1));
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        this.locationListener = listener;
        // A manager is created only when none exists; because stopLocationUpdates nulls it, a
        // later activate requests updates again, every 5000 ms or 10 m.
        if (this.locationManager == null) {
            this.locationManager = LocationManagerProxy.getInstance(this);
            this.locationManager.requestLocationUpdates("lbs", 5000L, 10.0F, this);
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
        // Nulling the field unconditionally is what lets activate start a fresh manager next time.
        this.locationManager = null;
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        // Removes the old markers first so only the results for the new point remain.
        this.map.clear();
        Double localDouble1 = Double.valueOf(latLng.latitude);
        Double localDouble2 = Double.valueOf(latLng.longitude);
        searchNearby(String.valueOf(localDouble2), String.valueOf(localDouble1));
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        Object object = marker.getObject();
        // Markers whose object is not a CarDetail, including null, do nothing on info-window
        // click.
        if ((object instanceof CarDetail)) {
            CarDetail localCar = (CarDetail) marker.getObject();
            ShopDetailActivity_.builder(this.context).setShopName(localCar.getName()).setShopId(localCar.getVendorId()).start();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            default:
                break;
        }
    }

    void searchNearby(String longitude, String latitude) {
        // Passes the current city code and the keyword along with the point; the response is
        // delivered to handler.
        this.shopApi.getVendorMapPoints(this.handler, 0, longitude, latitude, this.serviceTypes, this.session.getCityCode().get(), this.searchKeyword, "");
    }
}
