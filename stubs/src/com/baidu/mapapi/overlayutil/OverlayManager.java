// Stand-in for com.baidu.mapapi.overlayutil.OverlayManager, the helper source that Baidu's map demo
// ships and apps copy: a group of overlays that addToMap adds to a BaiduMap and zoomToSpan fits
// the map to. It is the map's OnMarkerClickListener and OnPolylineClickListener for its overlays.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {
    BaiduMap mBaiduMap;

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    /** The overlays of this group. */
    public abstract List<OverlayOptions> getOverlayOptions();

    /** The points that zoomToSpan must show. */
    abstract List<LatLng> getSpanPoints();

    public final void addToMap() {
        if (mBaiduMap == null) {
            return;
        }
        for (OverlayOptions options : getOverlayOptions()) {
            mBaiduMap.addOverlay(options);
        }
    }

    public void zoomToSpan() {
        List<LatLng> points = getSpanPoints();
        if (mBaiduMap == null || points.isEmpty()) {
            return;
        }
        double south = 90, north = -90, west = 180, east = -180;
        for (LatLng p : points) {
            south = Math.min(south, p.latitude);
            north = Math.max(north, p.latitude);
            west = Math.min(west, p.longitude);
            east = Math.max(east, p.longitude);
        }
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(new LatLng(south, west), new LatLng(north, east)));
    }
}
