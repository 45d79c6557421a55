// Stand-in for com.baidu.mapapi.map.BaiduMap of the Baidu map SDK: keeps the map status (centre,
// zoom), the overlays, the info window, the my-location data and the listeners that its MapView
// draws and calls. The projection is linear around the centre: 256 * 2^zoom pixels (dp) per 360
// degrees, the same scale for latitude and longitude.
package com.baidu.mapapi.map;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaiduMap {
    private final MapView view;
    LatLng target = new LatLng(39.915, 116.404);
    float zoom = 12;
    final List<Overlay> overlays = new ArrayList<>();
    InfoWindow infoWindow;
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    OnMapClickListener mapClickListener;
    OnMarkerClickListener markerClickListener;
    OnPolylineClickListener polylineClickListener;
    OnMapTouchListener mapTouchListener;
    /** A span asked for before the view had a size; fitted in MapView.onSizeChanged. */
    private MapStatusUpdate pendingSpan;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        polylineClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.invalidate();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlays.add(overlay);
        // 按 zIndex 从低到高绘制，同层按加入顺序
        Collections.sort(overlays, new Comparator<Overlay>() {
            @Override
            public int compare(Overlay a, Overlay b) {
                return a.zIndex < b.zIndex ? -1 : (a.zIndex == b.zIndex ? 0 : 1);
            }
        });
        view.invalidate();
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions o : options) {
            added.add(addOverlay(o));
        }
        return added;
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        overlays.clear();
        infoWindow = null;
        view.invalidate();
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        view.invalidate();
    }

    public void hideInfoWindow() {
        infoWindow = null;
        view.invalidate();
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.status != null) {
            if (update.status.target != null) {
                target = update.status.target;
            }
            if (!Float.isNaN(update.status.zoom)) {
                zoom = clampZoom(update.status.zoom);
            }
        } else if (view.getWidth() == 0 || view.getHeight() == 0) {
            pendingSpan = update;
        } else {
            fitSpan(update.corner1, update.corner2);
        }
        view.invalidate();
    }

    /** The stand-in does not animate: the new status is set at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    void onSizeChanged() {
        if (pendingSpan != null) {
            MapStatusUpdate span = pendingSpan;
            pendingSpan = null;
            setMapStatus(span);
        }
    }

    private void fitSpan(LatLng a, LatLng b) {
        target = new LatLng((a.latitude + b.latitude) / 2, (a.longitude + b.longitude) / 2);
        double spanLat = Math.abs(a.latitude - b.latitude);
        double spanLng = Math.abs(a.longitude - b.longitude);
        double span = Math.max(spanLat / view.getHeight(), spanLng / view.getWidth());
        if (span > 0) {
            // 留出一成边距：span * 1.2 度铺满视图
            double pixelsPerDegree = 1 / (span * 1.2);
            zoom = clampZoom((float) (Math.log(pixelsPerDegree * 360 / (256 * density())) / Math.log(2)));
        }
    }

    private static float clampZoom(float z) {
        return Math.max(3, Math.min(21, z));
    }

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    double pixelsPerDegree() {
        return 256 * Math.pow(2, zoom) / 360 * density();
    }

    /**
     * Latitude is placed linearly, with the same pixels per degree as longitude. The Baidu SDK
     * uses a Mercator projection, where the vertical scale grows away from the equator.
     */
    PointF toScreen(LatLng p) {
        double ppd = pixelsPerDegree();
        return new PointF((float) (view.getWidth() / 2.0 + (p.longitude - target.longitude) * ppd),
                (float) (view.getHeight() / 2.0 - (p.latitude - target.latitude) * ppd));
    }

    LatLng fromScreen(float x, float y) {
        double ppd = pixelsPerDegree();
        return new LatLng(target.latitude - (y - view.getHeight() / 2.0) / ppd,
                target.longitude + (x - view.getWidth() / 2.0) / ppd);
    }

    /** Drags the map by the given pixels. */
    void panBy(float dx, float dy) {
        double ppd = pixelsPerDegree();
        target = new LatLng(target.latitude + dy / ppd, target.longitude - dx / ppd);
        view.invalidate();
    }
}
