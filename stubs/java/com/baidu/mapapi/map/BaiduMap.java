/*
 * Stand-in for the Baidu map SDK's BaiduMap (com.baidu.mapapi, not served by any registry):
 * keeps the map status, overlays, info window and my-location data it is given, which MapView
 * draws over a plain background, and the touch listener MapView reports to. No map tiles are
 * drawn.
 */
package com.baidu.mapapi.map;

import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    private final MapView mapView;
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12);
    private float maxZoom = 21;
    private float minZoom = 3;
    final List<MarkerOptions> markers = new ArrayList<>();
    InfoWindow infoWindow;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    OnMapTouchListener touchListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /** Applies {@code update} at once: the placeholder map does not animate. */
    public void animateMapStatus(MapStatusUpdate update) {
        LatLng target = update.target != null ? update.target : mapStatus.target;
        float zoom = Float.isNaN(update.zoom) ? mapStatus.zoom : update.zoom;
        mapStatus = new MapStatus(target, clampZoom(zoom));
        mapView.invalidate();
    }

    /** Limits the zoom to [min, max], pulling the current zoom into it. */
    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
        mapStatus = new MapStatus(mapStatus.target, clampZoom(mapStatus.zoom));
        mapView.invalidate();
    }

    private float clampZoom(float zoom) {
        return Math.max(minZoom, Math.min(maxZoom, zoom));
    }

    /** Moves the centre by a drag of (dx, dy) pixels on a map drawn with {@code density}. */
    void panBy(float dx, float dy, float density) {
        double world = MapView.worldSize(mapStatus.zoom, density);
        LatLng t = mapStatus.target;
        double x = MapView.x(t, world) - dx;
        double y = MapView.y(t, world) - dy;
        double lng = x / world * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / world))));
        mapStatus = new MapStatus(new LatLng(lat, lng), mapStatus.zoom);
        mapView.invalidate();
    }

    public void addOverlay(OverlayOptions options) {
        if (options instanceof MarkerOptions) {
            markers.add((MarkerOptions) options);
        }
        mapView.invalidate();
    }

    /** Shows {@code window}, replacing the one shown before. */
    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        mapView.invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        mapView.invalidate();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        mapView.invalidate();
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    /** Told every touch on the map view, before the map moves with it. */
    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }
}
