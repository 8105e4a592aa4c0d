/*
 * Stand-in for the Baidu map SDK's MapStatus (com.baidu.mapapi, not served by any registry):
 * where the map looks.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {

    /** The point at the centre of the map. */
    public final LatLng target;
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
