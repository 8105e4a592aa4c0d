/*
 * Stand-in for Google Maps' GoogleMap (com.google.android.gms.maps; the served maps package is
 * built on androidx, so it is not used): keeps the camera, markers and polylines it is given,
 * which the placeholder map view draws, and reports the device location from the platform
 * LocationManager while the my-location layer is on. No map tiles are drawn.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final Context context;
    private View view;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2);
    final List<Marker> markers = new ArrayList<>();
    final List<PolylineOptions> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private boolean myLocationEnabled;
    Location myLocation;
    private OnMyLocationChangeListener myLocationChangeListener;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            myLocation = location;
            invalidate();
            if (myLocationChangeListener != null) {
                myLocationChangeListener.onMyLocationChange(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    GoogleMap(Context context) {
        this.context = context;
    }

    void attachView(View view) {
        this.view = view;
    }

    private void invalidate() {
        if (view != null) {
            view.invalidate();
        }
    }

    /* ---------------- camera ---------------- */

    public void moveCamera(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : cameraPosition.target;
        float zoom = Float.isNaN(update.zoom) ? cameraPosition.zoom : update.zoom;
        cameraPosition = new CameraPosition(target, zoom);
        invalidate();
    }

    /** Same as {@link #moveCamera}: the placeholder map does not animate. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** Moves the centre by a drag of (dx, dy) pixels on a map drawn with {@code density}. */
    void panBy(float dx, float dy, float density) {
        double world = 256 * density * Math.pow(2, cameraPosition.zoom);
        LatLng t = cameraPosition.target;
        double x = (t.longitude + 180) / 360 * world - dx;
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, t.latitude))));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world - dy;
        double lng = x / world * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / world))));
        cameraPosition = new CameraPosition(new LatLng(lat, lng), cameraPosition.zoom);
        invalidate();
    }

    /* ---------------- overlays ---------------- */

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition(), new Marker.Remover() {
            @Override
            public void remove(Marker m) {
                markers.remove(m);
                invalidate();
            }
        });
        markers.add(marker);
        invalidate();
        return marker;
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
        invalidate();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /* ---------------- my location ---------------- */

    /**
     * Turns the my-location layer on or off. While on, every location fix of the platform's
     * enabled providers is drawn and reported to the OnMyLocationChangeListener (when the app
     * holds a location permission).
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled || context == null) {
            myLocationEnabled = enabled;
            return;
        }
        myLocationEnabled = enabled;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            if (enabled) {
                for (String provider : manager.getProviders(true)) {
                    manager.requestLocationUpdates(provider, 1000, 0, locationListener, Looper.getMainLooper());
                }
            } else {
                manager.removeUpdates(locationListener);
            }
        } catch (SecurityException e) {
            // No location permission: the layer stays empty.
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.myLocationChangeListener = listener;
    }
}
