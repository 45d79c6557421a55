// Stand-in for com.baidu.mapapi.search.route.OnGetRoutePlanResultListener of the Baidu search SDK:
// exactly the four methods the app's activities implement.
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {
    void onGetWalkingRouteResult(WalkingRouteResult result);

    void onGetTransitRouteResult(TransitRouteResult result);

    void onGetDrivingRouteResult(DrivingRouteResult result);

    void onGetBikingRouteResult(BikingRouteResult result);
}
