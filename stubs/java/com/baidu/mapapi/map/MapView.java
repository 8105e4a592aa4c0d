/*
 * Stand-in for the Baidu map SDK's MapView (com.baidu.mapapi, not served by any registry): a
 * placeholder map view for its BaiduMap. It draws the map's markers, info window and my-location
 * point around the map centre over a plain background (no tiles), and dragging moves the centre.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {

    private final BaiduMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private boolean scaleControlShown = true;
    private float lastX;
    private float lastY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = getResources().getDisplayMetrics().density;
        map = new BaiduMap(this);
        setWillNotDraw(false);
        setBackgroundColor(0xFFF1EFE8);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * In this stub the flag is only stored and no scale bar is ever drawn, unlike the SDK's
     * MapView, which shows or hides its scale control.
     */
    public void showScaleControl(boolean show) {
        scaleControlShown = show;
    }

    /**
     * Empty in this stub, which has no map rendering to resume; the SDK's MapView resumes its map
     * here.
     */
    public void onResume() {
    }

    /**
     * Empty in this stub; the SDK's MapView pauses its map rendering here.
     */
    public void onPause() {
    }

    /** Drops the map's overlays; the view is not used afterwards. */
    public void onDestroy() {
        map.markers.clear();
        map.infoWindow = null;
    }

    /* ---------------- drawing ---------------- */

    static double worldSize(float zoom, float density) {
        return 256 * density * Math.pow(2, zoom);
    }

    static double x(LatLng p, double world) {
        return (p.longitude + 180) / 360 * world;
    }

    static double y(LatLng p, double world) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, p.latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
    }

    private float[] toScreen(LatLng p) {
        double world = worldSize(map.getMapStatus().zoom, density);
        LatLng t = map.getMapStatus().target;
        return new float[]{
                (float) (getWidth() / 2f + (x(p, world) - x(t, world))),
                (float) (getHeight() / 2f + (y(p, world) - y(t, world)))};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (MarkerOptions marker : map.markers) {
            if (marker.position == null) {
                continue;
            }
            float[] s = toScreen(marker.position);
            if (marker.icon != null && marker.icon.bitmap != null) {
                canvas.drawBitmap(marker.icon.bitmap, s[0] - marker.icon.bitmap.getWidth() / 2f,
                        s[1] - marker.icon.bitmap.getHeight(), null);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(s[0], s[1], 6 * density, paint);
            }
        }
        if (map.isMyLocationEnabled() && map.getLocationData() != null) {
            MyLocationData d = map.getLocationData();
            float[] s = toScreen(new LatLng(d.latitude, d.longitude));
            paint.setColor(0xFF3385FF);
            canvas.drawCircle(s[0], s[1], 7 * density, paint);
        }
        InfoWindow window = map.infoWindow;
        if (window != null && window.position != null && window.bitmap != null && window.bitmap.bitmap != null) {
            float[] s = toScreen(window.position);
            canvas.drawBitmap(window.bitmap.bitmap, s[0] - window.bitmap.bitmap.getWidth() / 2f,
                    s[1] + window.yOffset - window.bitmap.bitmap.getHeight(), null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map.touchListener != null) {
            map.touchListener.onTouch(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                map.panBy(event.getX() - lastX, event.getY() - lastY, density);
                lastX = event.getX();
                lastY = event.getY();
                return true;
            default:
                return true;
        }
    }
}
