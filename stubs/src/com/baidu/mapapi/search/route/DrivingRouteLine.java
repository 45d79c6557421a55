// Stand-in for com.baidu.mapapi.search.route.DrivingRouteLine of the Baidu search SDK: one driving
// route, here the straight line from the start to the end.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class DrivingRouteLine {
    private final LatLng starting;
    private final LatLng terminal;
    private final int distance;
    private final int duration;

    DrivingRouteLine(LatLng starting, LatLng terminal, int distance, int duration) {
        this.starting = starting;
        this.terminal = terminal;
        this.distance = distance;
        this.duration = duration;
    }

    /** 起点（路线覆盖物用） */
    public LatLng getStarting() {
        return starting;
    }

    /** 终点（路线覆盖物用） */
    public LatLng getTerminal() {
        return terminal;
    }

    /** 路线长度，米 */
    public int getDistance() {
        return distance;
    }

    /** 预计用时，秒 */
    public int getDuration() {
        return duration;
    }

    /** 红绿灯数：直线路线没有 */
    public int getLightNum() {
        return 0;
    }
}
