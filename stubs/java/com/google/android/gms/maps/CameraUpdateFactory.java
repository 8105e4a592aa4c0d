/*
 * Stand-in for Google Maps' CameraUpdateFactory (com.google.android.gms.maps; the served maps
 * package is built on androidx, so it is not used).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** Centres the map on {@code latLng} at zoom level {@code zoom}. */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
