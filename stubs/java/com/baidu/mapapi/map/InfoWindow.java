/*
 * Stand-in for the Baidu map SDK's InfoWindow (com.baidu.mapapi, not served by any registry): a
 * picture shown above a point of the map.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class InfoWindow {

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }

    final BitmapDescriptor bitmap;
    final LatLng position;
    final int yOffset;
    final OnInfoWindowClickListener listener;

    /**
     * @param yOffset pixels between the point and the picture's bottom edge; negative places the
     *                picture above the point
     */
    public InfoWindow(BitmapDescriptor bitmap, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        this.bitmap = bitmap;
        this.position = position;
        this.yOffset = yOffset;
        this.listener = listener;
    }
}
