/*
 * Stand-in for Google Maps' CameraUpdate (com.google.android.gms.maps; the served maps package is
 * built on androidx, so it is not used): a camera move for GoogleMap.moveCamera/animateCamera.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
