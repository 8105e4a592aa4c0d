/*
 * Stand-in for Google Maps' MarkerOptions (com.google.android.gms.maps.model; the served maps
 * package is built on androidx, so it is not used).
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
