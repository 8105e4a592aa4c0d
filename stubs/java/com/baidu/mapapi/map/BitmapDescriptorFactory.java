/*
 * Stand-in for the Baidu map SDK's BitmapDescriptorFactory (com.baidu.mapapi, not served by any
 * registry).
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.baidu.mapapi.SDKInitializer;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /** The drawable resource {@code resourceId}, decoded with the context SDKInitializer got. */
    public static BitmapDescriptor fromResource(int resourceId) {
        Context context = SDKInitializer.getContext();
        Bitmap bitmap = context == null ? null : BitmapFactory.decodeResource(context.getResources(), resourceId);
        return new BitmapDescriptor(bitmap);
    }

    /** A picture of {@code view}, measured at its wanted size. */
    public static BitmapDescriptor fromView(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap);
    }
}
