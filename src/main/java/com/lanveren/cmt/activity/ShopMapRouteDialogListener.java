/*
 * Handles the choice made in a two-option route dialog. Option 0 starts an asynchronous
 * driving-route search from the current position to the shop, and option 1 starts a driving
 * navigation calculation between the same two points.
 */
package com.lanveren.cmt.activity;

import android.content.DialogInterface;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;

class ShopMapRouteDialogListener implements DialogInterface.OnClickListener {

    final ShopMapRouteActivity activity;

    ShopMapRouteDialogListener(ShopMapRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // The shop's latitude and longitude are strings parsed with Double.valueOf, so
                // they must hold decimal numbers or a NumberFormatException is thrown.
                RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(activity.currentLatitude,
                        activity.currentLongitude), new LatLonPoint(Double.valueOf(activity.latitude),
                        Double.valueOf(activity.longitude)));
                // Uses drive mode 0, with the pass-by points and avoid areas left null and the
                // avoid-road name empty.
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                        0, null, null, "");
                activity.routeSearch.calculateDriveRouteAsyn(query);
                break;
            case 1:
                // Clearing both lists first leaves exactly one start point and one end point, so
                // repeated choices do not stack up old points.
                activity.naviStartPoints.clear();
                activity.naviEndPoints.clear();
                activity.naviStartPoints.add(new NaviLatLng(activity.currentLatitude, activity
                        .currentLongitude));
                activity.naviEndPoints
                        .add(new NaviLatLng(Double.valueOf(activity.latitude), Double.valueOf(activity.longitude)));
                activity.progressDialog2.show();
                AMapNavi.getInstance(activity.context).calculateDriveRoute(
                        activity.naviStartPoints, activity.naviEndPoints, null, AMapNavi.DrivingDefault);
                break;
            default:
                break;
        }
    }
}
