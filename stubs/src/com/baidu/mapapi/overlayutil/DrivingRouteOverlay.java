// Stand-in for com.baidu.mapapi.overlayutil.DrivingRouteOverlay, the helper source that Baidu's
// map demo ships and apps copy: draws a DrivingRouteLine as a polyline with a start and a terminal
// marker (getStartMarker / getTerminalMarker, which subclasses override for their icons).
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteOverlay extends OverlayManager {
    private DrivingRouteLine mRouteLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine line) {
        mRouteLine = line;
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        if (mRouteLine == null) {
            return options;
        }
        // Unlike the overlay shipped with Baidu's map demo, which also puts a marker on each step
        // node of the route, this stub draws only one polyline in a fixed colour plus the start
        // and end markers.
        options.add(new PolylineOptions().points(getSpanPoints()).color(0xB03A7BD5).width(10));
        options.add(new MarkerOptions().position(mRouteLine.getStarting()).icon(getStartMarker()).zIndex(10));
        options.add(new MarkerOptions().position(mRouteLine.getTerminal()).icon(getTerminalMarker()).zIndex(10));
        return options;
    }

    @Override
    List<LatLng> getSpanPoints() {
        if (mRouteLine == null) {
            return new ArrayList<>();
        }
        return mRouteLine.getWayPoints();
    }

    /** 起点图标；null 时画默认圆点 */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /** 终点图标；null 时画默认圆点 */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
