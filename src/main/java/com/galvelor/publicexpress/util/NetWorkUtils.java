/*
 * Answers two connectivity questions using the platform ConnectivityManager: whether an active
 * network is available, and whether that active network is Wi-Fi. Both read getActiveNetworkInfo
 * on each call and keep no state between calls.
 */
package com.galvelor.publicexpress.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络相关方法
 */
public class NetWorkUtils {

    /**
     * 检验网络连接是否正常（context为null时视为正常）
     */
    public static boolean isNetWorkUsed(Context context) {
        boolean result = true;
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // Without the connectivity service there is nothing to ask, so the result is false
            // rather than the default true.
            if(manager == null){
                return false;
            }
            NetworkInfo info = manager.getActiveNetworkInfo();
            // No active network (null info) counts as unavailable.
            result = info != null && info.isAvailable();
        }

        return result;
    }

    
    
    public static boolean isWifi(Context context) {
        boolean result = false;
        // The context is dereferenced directly, so callers must pass a non-null one.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager != null) {
            NetworkInfo mWiFiNetworkInfo = connectivityManager
                    .getActiveNetworkInfo();
            if (mWiFiNetworkInfo != null) {
                if (mWiFiNetworkInfo.isAvailable()) {
                    // The result is true only when an active network exists, is available and has
                    // type TYPE_WIFI; any other type, such as mobile, leaves it false.
                    if (mWiFiNetworkInfo
                            .getType() == ConnectivityManager.TYPE_WIFI) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }
}
