/*
 * Stand-in for the Baidu map SDK's MapStatusUpdate (com.baidu.mapapi, not served by any
 * registry): a change of the map's centre and, optionally, zoom.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {

    final LatLng target;
    /** NaN keeps the current zoom. */
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
