// Stand-in for com.baidu.mapapi.map.MapView of the Baidu map SDK: a plain View, no tiles. It draws
// a background, the polylines, the markers' icons, the my-location dot and the info window's view,
// placed by BaiduMap's linear projection. A drag pans the map; a tap goes to the marker or polyline
// under it (OnMarkerClickListener / OnPolylineClickListener), else to
// OnMapClickListener.onMapClick with the tapped LatLng. Every touch goes to OnMapTouchListener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        invalidate();
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        map.onSizeChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map.mapTouchListener != null) {
            map.mapTouchListener.onTouch(event);
        }
        // Only one-finger drags and taps are handled. The Baidu MapView also zooms by pinch and
        // double tap, and rotates and tilts by gesture.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    map.panBy(event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    tap(event.getX(), event.getY());
                    performClick();
                }
                break;
        }
        return true;
    }

    private void tap(float x, float y) {
        List<Overlay> overlays = map.overlays;
        // 先看最上层的标记
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay o = overlays.get(i);
            if (o instanceof Marker && o.visible && markerBounds((Marker) o).contains(x, y)) {
                if (map.markerClickListener != null) {
                    map.markerClickListener.onMarkerClick((Marker) o);
                }
                return;
            }
        }
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay o = overlays.get(i);
            if (o instanceof Polyline && o.visible && map.polylineClickListener != null
                    && nearLine((Polyline) o, x, y)) {
                map.polylineClickListener.onPolylineClick((Polyline) o);
                return;
            }
        }
        if (map.mapClickListener != null) {
            map.mapClickListener.onMapClick(map.fromScreen(x, y));
        }
    }

    private RectF markerBounds(Marker marker) {
        PointF p = map.toScreen(marker.position);
        Bitmap icon = marker.icon == null ? null : marker.icon.getBitmap(getContext());
        float w = icon == null ? 16 * density : icon.getWidth();
        float h = icon == null ? 16 * density : icon.getHeight();
        return new RectF(p.x - w / 2, p.y - h, p.x + w / 2, p.y);
    }

    private boolean nearLine(Polyline line, float x, float y) {
        float reach = Math.max(line.width, 12 * density);
        for (int i = 1; i < line.points.size(); i++) {
            PointF a = map.toScreen(line.points.get(i - 1));
            PointF b = map.toScreen(line.points.get(i));
            float dx = b.x - a.x, dy = b.y - a.y;
            float len2 = dx * dx + dy * dy;
            float t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((x - a.x) * dx + (y - a.y) * dy) / len2));
            if (Math.hypot(a.x + t * dx - x, a.y + t * dy - y) <= reach) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFF2EFE9);
        for (Overlay o : map.overlays) {
            if (!o.visible) {
                continue;
            }
            if (o instanceof Polyline) {
                drawPolyline(canvas, (Polyline) o);
            } else if (o instanceof Marker) {
                drawMarker(canvas, (Marker) o);
            }
        }
        if (map.myLocationEnabled && map.myLocationData != null) {
            MyLocationData data = map.myLocationData;
            PointF p = map.toScreen(new LatLng(data.latitude, data.longitude));
            // 精度圈：米换算成度（约 111km 一度）再换成像素
            float radius = (float) (data.accuracy / 111000.0 * map.pixelsPerDegree());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x301E90FF);
            canvas.drawCircle(p.x, p.y, radius, paint);
            paint.setColor(0xFF1E90FF);
            canvas.drawCircle(p.x, p.y, 6 * density, paint);
        }
        InfoWindow window = map.infoWindow;
        if (window != null && window.view != null) {
            View v = window.view;
            // The info window's view is only painted onto the canvas and never added as a child,
            // so its own buttons get no touches; a tap on it goes to tap() like any other. The
            // Baidu SDK places the view in the map, where it takes its own clicks.
            v.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            PointF p = map.toScreen(window.position);
            canvas.save();
            canvas.translate(p.x - v.getMeasuredWidth() / 2f, p.y + window.yOffset - v.getMeasuredHeight());
            v.draw(canvas);
            canvas.restore();
        }
    }

    private void drawPolyline(Canvas canvas, Polyline line) {
        Path path = new Path();
        for (int i = 0; i < line.points.size(); i++) {
            PointF p = map.toScreen(line.points.get(i));
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(line.width);
        paint.setColor(line.color);
        canvas.drawPath(path, paint);
    }

    private void drawMarker(Canvas canvas, Marker marker) {
        RectF r = markerBounds(marker);
        Bitmap icon = marker.icon == null ? null : marker.icon.getBitmap(getContext());
        if (icon != null) {
            canvas.drawBitmap(icon, r.left, r.top, null);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFE53935);
            canvas.drawCircle(r.centerX(), r.centerY(), r.width() / 2, paint);
        }
    }
}
