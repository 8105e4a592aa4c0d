/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor (com.baidu.mapapi, not served by any
 * registry): a picture for a marker or an info window.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
