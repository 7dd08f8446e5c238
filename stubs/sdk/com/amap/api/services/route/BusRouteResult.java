// Stand-in for the AMap search SDK's BusRouteResult: only named by the route listener; no bus route is searched.
package com.amap.api.services.route;

public class BusRouteResult {
}
