// Stand-in for com.baidu.mapapi.map.PolylineOptions of the Baidu map SDK (used by the
// overlayutil route overlay).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions extends OverlayOptions {
    private List<LatLng> points;
    private int color = 0xAA0000FF;
    private int width = 5;

    /**
     * The Baidu SDK rejects a null list or fewer than two points here, while this stub checks only
     * in newOverlay.
     */
    public PolylineOptions points(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    @Override
    Overlay newOverlay() {
        if (points == null || points.size() < 2) {
            throw new IllegalArgumentException("PolylineOptions: fewer than 2 points");
        }
        return new Polyline(points, color, width);
    }
}
