// Stand-in for the AMap navigation SDK's AMapNaviInfo (the older form of the guidance): only named by the navigation listeners; the plain stand-in
// navigation produces none.
package com.amap.api.navi.model;

public class AMapNaviInfo {
}
