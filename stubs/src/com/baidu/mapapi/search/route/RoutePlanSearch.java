// Stand-in for com.baidu.mapapi.search.route.RoutePlanSearch of the Baidu search SDK (its route
// server). drivingSearch answers with the straight line from the start to the end node and, when
// they differ in both latitude and longitude, the two routes that turn once at a corner of their
// box: great-circle distances in metres, a duration at 30 km/h, a traffic light at the turn; or
// RESULT_NOT_FOUND when a node has no location. The answer reaches the listener on the main thread.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoutePlanSearch {
    /** 30 km/h，城市驾车 */
    private static final double METRES_PER_SECOND = 30000 / 3600.0;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final LatLng from = option.from == null ? null : option.from.location;
        final LatLng to = option.to == null ? null : option.to.location;
        handler.post(new Runnable() {
            @Override
            public void run() {
                DrivingRouteResult result;
                if (from == null || to == null) {
                    result = new DrivingRouteResult(new ArrayList<DrivingRouteLine>());
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                } else {
                    List<DrivingRouteLine> lines = new ArrayList<>();
                    lines.add(line(from, to));
                    if (from.latitude != to.latitude && from.longitude != to.longitude) {
                        lines.add(line(from, new LatLng(from.latitude, to.longitude), to));
                        lines.add(line(from, new LatLng(to.latitude, from.longitude), to));
                    }
                    result = new DrivingRouteResult(lines);
                }
                if (listener != null) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    /** 依次经过各点的路线 */
    private static DrivingRouteLine line(LatLng... points) {
        double distance = 0;
        for (int i = 1; i < points.length; i++) {
            distance += metres(points[i - 1], points[i]);
        }
        return new DrivingRouteLine(Arrays.asList(points), (int) Math.round(distance),
                (int) Math.round(distance / METRES_PER_SECOND));
    }

    /** 两点间的大圆距离（米） */
    private static double metres(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
