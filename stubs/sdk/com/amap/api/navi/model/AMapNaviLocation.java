// Stand-in for the AMap navigation SDK's AMapNaviLocation (the position during a navigation): only named by the navigation listeners; the plain stand-in
// navigation produces none.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
