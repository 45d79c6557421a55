// Stand-in for com.baidu.mapapi.map.MarkerOptions of the Baidu map SDK.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private int zIndex;
    private boolean visible = true;
    private Bundle extraInfo;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /** 这里的地图不拖动标记。 */
    public MarkerOptions draggable(boolean draggable) {
        // The flag is dropped. In the Baidu SDK, a draggable marker can be moved with a long press
        // and drag.
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    @Override
    Overlay newOverlay() {
        if (position == null) {
            throw new IllegalArgumentException("MarkerOptions: no position");
        }
        Marker marker = new Marker(position, icon, extraInfo);
        marker.zIndex = zIndex;
        marker.visible = visible;
        return marker;
    }
}
