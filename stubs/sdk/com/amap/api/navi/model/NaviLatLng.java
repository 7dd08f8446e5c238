// Stand-in for the AMap navigation SDK's NaviLatLng: one point of a navigation route.
package com.amap.api.navi.model;

public class NaviLatLng {

    public NaviLatLng(double latitude, double longitude) {
    }
}
