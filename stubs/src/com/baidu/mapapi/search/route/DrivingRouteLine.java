// Stand-in for com.baidu.mapapi.search.route.DrivingRouteLine of the Baidu search SDK: one driving
// route, here a polyline from the start to the end with a light at each turn.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class DrivingRouteLine {
    private final List<LatLng> points;
    private final int distance;
    private final int duration;

    DrivingRouteLine(List<LatLng> points, int distance, int duration) {
        this.points = points;
        this.distance = distance;
        this.duration = duration;
    }

    /** 起点（路线覆盖物用） */
    public LatLng getStarting() {
        return points.get(0);
    }

    /** 终点（路线覆盖物用） */
    public LatLng getTerminal() {
        return points.get(points.size() - 1);
    }

    /** 途经的各点，含起点和终点（路线覆盖物用） */
    public List<LatLng> getWayPoints() {
        return points;
    }

    /** 路线长度，米 */
    public int getDistance() {
        return distance;
    }

    /** 预计用时，秒 */
    public int getDuration() {
        return duration;
    }

    /** 红绿灯数：每个拐弯路口一个 */
    public int getLightNum() {
        return points.size() - 2;
    }
}
