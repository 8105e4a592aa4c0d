/*
 * Stand-in for Google Maps' LatLngBounds (com.google.android.gms.maps.model; the served maps
 * package is built on androidx, so it is not used): a rectangle between two corners.
 */
package com.google.android.gms.maps.model;

public final class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    @Override
    public String toString() {
        return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + '}';
    }
}
