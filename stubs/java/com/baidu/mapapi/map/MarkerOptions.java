/*
 * Stand-in for the Baidu map SDK's MarkerOptions (com.baidu.mapapi, not served by any registry).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Setters store each marker setting unchecked and return this for chaining; period starts at 20,
 * animation at none.
 */
public final class MarkerOptions extends OverlayOptions {

    public enum MarkerAnimateType {
        none, grow
    }

    LatLng position;
    String title;
    BitmapDescriptor icon;
    int zIndex;
    int period = 20;
    MarkerAnimateType animateType = MarkerAnimateType.none;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /** Frames between icon changes of an animated marker. */
    public MarkerOptions period(int period) {
        this.period = period;
        return this;
    }

    public MarkerOptions animateType(MarkerAnimateType animateType) {
        this.animateType = animateType;
        return this;
    }
}
