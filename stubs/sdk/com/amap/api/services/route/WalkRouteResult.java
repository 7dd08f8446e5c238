// Stand-in for the AMap search SDK's WalkRouteResult: only named by the route listener; no walk route is searched.
package com.amap.api.services.route;

public class WalkRouteResult {
}
