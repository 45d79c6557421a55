// Stand-in for com.baidu.mapapi.map.MapStatusUpdate of the Baidu map SDK: a change of centre and
// zoom, or a span of two corners to fit into the view.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    final MapStatus status;
    final LatLng corner1;
    final LatLng corner2;

    MapStatusUpdate(MapStatus status, LatLng corner1, LatLng corner2) {
        this.status = status;
        this.corner1 = corner1;
        this.corner2 = corner2;
    }
}
