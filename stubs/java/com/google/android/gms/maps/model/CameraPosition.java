/*
 * Stand-in for Google Maps' CameraPosition (com.google.android.gms.maps.model; the served maps
 * package is built on androidx, so it is not used): where the map looks.
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {

    /** The point at the centre of the map. */
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + '}';
    }
}
