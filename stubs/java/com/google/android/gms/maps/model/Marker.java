/*
 * Stand-in for Google Maps' Marker (com.google.android.gms.maps.model; the served maps package is
 * built on androidx, so it is not used): a marker placed on a GoogleMap.
 */
package com.google.android.gms.maps.model;

public final class Marker {

    /** Takes the marker off its map. */
    public interface Remover {
        void remove(Marker marker);
    }

    private final LatLng position;
    private final Remover remover;

    public Marker(LatLng position, Remover remover) {
        this.position = position;
        this.remover = remover;
    }

    public LatLng getPosition() {
        return position;
    }

    public void remove() {
        remover.remove(this);
    }
}
