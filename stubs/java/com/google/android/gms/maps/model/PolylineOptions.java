/*
 * Stand-in for Google Maps' PolylineOptions (com.google.android.gms.maps.model; the served maps
 * package is built on androidx, so it is not used).
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {

    private final List<LatLng> points = new ArrayList<>();
    private float width = 10;
    private int color = 0xFF000000;

    /** Line width in pixels. */
    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    /** ARGB colour. */
    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng p : points) {
            this.points.add(p);
        }
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }
}
