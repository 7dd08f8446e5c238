// Stand-in for the AMap 2D map's DrivingRouteOverlay (map2d 6.0.0 has no overlay package): draws a drive path on the
// served map as a line with a marker at each end, and moves the camera to show all of it.
package com.amap.api.maps2d.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts the path points and both ends to map coordinates once; addToMap draws them,
 * removeFromMap removes only what was drawn, and zoomToSpan frames the path points with 50 pixels
 * of padding.
 */
public class DrivingRouteOverlay {

    private final AMap map;
    private final List<LatLng> points = new ArrayList<LatLng>();
    private final LatLng start;
    private final LatLng target;
    private Polyline line;
    private final List<Marker> markers = new ArrayList<Marker>();

    public DrivingRouteOverlay(Context context, AMap map, DrivePath path, LatLonPoint start, LatLonPoint target) {
        this.map = map;
        for (LatLonPoint point : path.getPolyline()) {
            points.add(toLatLng(point));
        }
        this.start = toLatLng(start);
        this.target = toLatLng(target);
    }

    public void addToMap() {
        line = map.addPolyline(new PolylineOptions().addAll(points).color(Color.BLUE).width(8));
        markers.add(map.addMarker(new MarkerOptions().position(start)));
        markers.add(map.addMarker(new MarkerOptions().position(target)));
    }

    public void removeFromMap() {
        if (line != null) {
            line.remove();
            line = null;
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    public void zoomToSpan() {
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (LatLng point : points) {
            bounds.include(point);
        }
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
