// Stand-in for com.baidu.mapapi.map.MapStatusUpdateFactory of the Baidu map SDK.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newLatLng(LatLng latLng) {
        return new MapStatusUpdate(new MapStatus(latLng, Float.NaN), null, null);
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status, null, null);
    }

    /** Centres on the span of the two points and zooms so that it fits the view (route overlays). */
    public static MapStatusUpdate newLatLngBounds(LatLng corner1, LatLng corner2) {
        return new MapStatusUpdate(null, corner1, corner2);
    }
}
