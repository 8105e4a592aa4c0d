/*
 * Stand-in for the Baidu map SDK's MapStatusUpdateFactory (com.baidu.mapapi, not served by any
 * registry).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    /** Centres the map on {@code latLng}, keeping the zoom. */
    public static MapStatusUpdate newLatLng(LatLng latLng) {
        return new MapStatusUpdate(latLng, Float.NaN);
    }

    /** Centres the map on {@code latLng} at zoom level {@code zoom}. */
    public static MapStatusUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new MapStatusUpdate(latLng, zoom);
    }
}
