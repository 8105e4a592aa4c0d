/*
 * Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi, not served by any
 * registry): remembers the application context the other map stand-ins load resources with.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    private SDKInitializer() {
    }

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    /** The context given to {@link #initialize}, or null before it. */
    public static Context getContext() {
        return context;
    }
}
