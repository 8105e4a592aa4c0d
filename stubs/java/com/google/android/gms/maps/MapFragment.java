/*
 * Stand-in for Google Maps' MapFragment (com.google.android.gms.maps; the served maps package is
 * built on androidx, so it is not used): a framework Fragment showing a placeholder map view for
 * its GoogleMap.
 */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolylineOptions;

public class MapFragment extends Fragment {

    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Draws only a flat background with polylines, red dots for markers and a blue dot for my
        // location, with no tiles, labels or controls, unlike Google Maps, which renders real map
        // imagery in this view.
        PlaceholderMapView view = new PlaceholderMapView(inflater.getContext(), getMap());
        getMap().attachView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        if (map != null) {
            map.setMyLocationEnabled(false);
            map.attachView(null);
        }
        super.onDestroy();
    }

    /** This fragment's map; the same object for the fragment's whole life. */
    public GoogleMap getMap() {
        if (map == null) {
            map = new GoogleMap(getActivity() != null ? getActivity().getApplicationContext() : null);
        }
        return map;
    }

    /** Hands the map to {@code callback} on the main thread, after the current message. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(getMap());
            }
        });
    }

    /**
     * Plain background with the map's polylines, markers (red dots) and my-location (blue dot)
     * placed around the camera target at the centre; dragging moves the camera target.
     */
    static final class PlaceholderMapView extends View {
        private final GoogleMap map;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float density;
        private float lastX;
        private float lastY;

        PlaceholderMapView(Context context, GoogleMap map) {
            super(context);
            this.map = map;
            this.density = getResources().getDisplayMetrics().density;
            setBackgroundColor(0xFFE8E4D8);
        }

        private float[] toScreen(LatLng p) {
            double world = 256 * density * Math.pow(2, map.getCameraPosition().zoom);
            LatLng t = map.getCameraPosition().target;
            return new float[]{
                    (float) (getWidth() / 2f + (x(p, world) - x(t, world))),
                    (float) (getHeight() / 2f + (y(p, world) - y(t, world)))};
        }

        private static double x(LatLng p, double world) {
            return (p.longitude + 180) / 360 * world;
        }

        private static double y(LatLng p, double world) {
            double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, p.latitude))));
            return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            paint.setStyle(Paint.Style.STROKE);
            for (PolylineOptions line : map.polylines) {
                Path path = new Path();
                boolean firstPoint = true;
                for (LatLng p : line.getPoints()) {
                    float[] s = toScreen(p);
                    if (firstPoint) {
                        path.moveTo(s[0], s[1]);
                        firstPoint = false;
                    } else {
                        path.lineTo(s[0], s[1]);
                    }
                }
                paint.setColor(line.getColor());
                paint.setStrokeWidth(line.getWidth());
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            for (Marker marker : map.markers) {
                float[] s = toScreen(marker.getPosition());
                canvas.drawCircle(s[0], s[1], 6 * density, paint);
            }
            if (map.isMyLocationEnabled() && map.myLocation != null) {
                float[] s = toScreen(new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude()));
                paint.setColor(0xFF4285F4);
                canvas.drawCircle(s[0], s[1], 7 * density, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only one-finger drags pan the camera here, and pinch or double-tap gestures do
            // nothing, unlike Google Maps, which zooms with them.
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
}
