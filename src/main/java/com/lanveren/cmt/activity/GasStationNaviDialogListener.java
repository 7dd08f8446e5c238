/*
 * Acts on the choice made in a dialog for a tapped station marker, routing from the activity's
 * stored latitude and longitude to the marker's position. Item 0 starts an asynchronous driving
 * route search through routeSearch. Item 1 fills the activity's start and end point lists, shows
 * the loading dialog and asks the navigation engine for a driving route. Any other item does
 * nothing.
 */
package com.lanveren.cmt.activity;

import android.content.DialogInterface;

import com.amap.api.maps2d.model.Marker;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;

class GasStationNaviDialogListener implements DialogInterface.OnClickListener {

	final GasStationActivity activity;
	private final Marker marker;

	GasStationNaviDialogListener(GasStationActivity paramGasStationActivity,
			Marker paramMarker) {
		this.activity = paramGasStationActivity;
		this.marker = paramMarker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
			// 规划驾车路线
			case 0:
				RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
						new LatLonPoint(this.activity.latitude, this.activity.longitude),
						new LatLonPoint(Double.valueOf(marker.getPosition().latitude), Double
								.valueOf(marker.getPosition().longitude)));
				RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
						RouteSearch.DrivingDefault, null, null, "");
				this.activity.routeSearch.calculateDriveRouteAsyn(query);
				break;
			// Both lists are cleared before the add, so each holds exactly one point however often
			// this item is chosen.
			case 1:
				// 只关心起终点就可以了
				this.activity.startNaviPoints.clear();
				this.activity.endNaviPoints.clear();
				this.activity.startNaviPoints.add(new NaviLatLng(this.activity.latitude,
						this.activity.longitude));
				this.activity.endNaviPoints.add(new NaviLatLng(Double
						.valueOf(marker.getPosition().latitude), Double
						.valueOf(marker.getPosition().longitude)));
				this.activity.loadingDialog.show();
				AMapNavi.getInstance(this.activity.context).calculateDriveRoute(
						this.activity.startNaviPoints, this.activity.endNaviPoints, null,
						AMapNavi.DrivingDefault);
				break;
			default:
				break;
		}
	}

}
