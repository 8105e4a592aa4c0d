package com.galvelor.publicexpress.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.galvelor.publicexpress.util.LocationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位服务的基类
 * <p>
 * Each outcome of a request goes out as a broadcast with action {@link #LOCATION_ACTION} and the
 * extras "action" ("success", "retry", "open_location", "open_GPS", "permissionDeny") and, on
 * success, "location" as "lat,lng". receiver.LocationReceiver hands it to
 * BaseLocateActivity.receiver(Intent).
 * <p>
 * Timeouts are Runnables posted on locationHandler and kept in runnableList, so that a fix can
 * cancel them all. The platform part (locateByPlatform) takes the position from the device's
 * LocationManager (GPS and network providers); the Baidu and Gaode services use it.
 */
public abstract class BaseLocationService extends Service {
    public static final String LOCATION_ACTION = "com.galvelor.publicexpress.LOCATION_ACTION";

    /**
     * A last known fix younger than this is used at once instead of waiting for a new one.
     */
    private static final long LAST_FIX_MAX_AGE = 2 * 60 * 1000L;

    protected Handler locationHandler = new Handler(Looper.getMainLooper());
    protected List<Runnable> runnableList = new ArrayList<>();

    private LocationManager locationManager;
    private boolean platformUpdating;

    /**
     * The first fix of a request ends it: updates and timeouts are removed before the broadcast,
     * so each request reports at most one "success".
     */
    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null && platformUpdating) {
                deliverFix(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * 发送定位结果广播
     *
     * @param location the fix, or null when there is none
     * @param action   what the activity should do next
     */
    protected void createIntentAndSend(Location location, String action) {
        Intent intent = new Intent(LOCATION_ACTION);
        intent.setPackage(getPackageName());
        intent.putExtra("action", action);
        if (location != null) {
            intent.putExtra("location", location.getLatitude() + "," + location.getLongitude());
        }
        System.out.println(getClass().getSimpleName() + ".createIntentAndSend action = " + action);
        sendBroadcast(intent);
    }

    /**
     * 取消所有超时任务
     */
    protected void removeAllTimeOut() {
        for (Runnable runnable : runnableList) {
            locationHandler.removeCallbacks(runnable);
        }
        runnableList.clear();
    }

    /**
     * 使用系统定位（GPS/网络）
     * <p>
     * Drops any request still running, then: location services off gives "open_location"; a
     * recent last known fix of one of the providers is reported at once; otherwise updates are
     * requested on each enabled provider and a timeout is posted, which ends in
     * {@link #onPlatformTimeOut()}. When no provider could be asked, a refused permission gives
     * "permissionDeny" and disabled providers time out at once.
     */
    protected void locateByPlatform(long timeOut, String... providers) {
        stopPlatformLocate();
        if (!LocationUtil.hasOpenLocate(getApplicationContext())) {
            createIntentAndSend(null, "open_location");
            return;
        }
        LocationManager manager = getLocationManager();

        Location last = getRecentLastKnown(manager, providers);
        if (last != null) {
            System.out.println(getClass().getSimpleName() + " last known fix " + last);
            createIntentAndSend(last, "success");
            return;
        }

        boolean denied = false;
        for (String provider : providers) {
            try {
                if (manager.isProviderEnabled(provider)) {
                    manager.requestLocationUpdates(provider, 1000L, 0F, platformListener, Looper.getMainLooper());
                    platformUpdating = true;
                }
            } catch (SecurityException e) {
                e.printStackTrace();
                denied = true;
            } catch (IllegalArgumentException e) {
                // the device has no such provider
                e.printStackTrace();
            }
        }

        if (!platformUpdating && denied) {
            createIntentAndSend(null, "permissionDeny");
            return;
        }

        // With no provider enabled the timeout runs at once, yet still after the caller (e.g.
        // onBind handing out the binder) has returned.
        Runnable timeOutRunnable = new Runnable() {
            @Override
            public void run() {
                System.out.println(BaseLocationService.this.getClass().getSimpleName() + " time out");
                stopPlatformLocate();
                onPlatformTimeOut();
            }
        };
        runnableList.add(timeOutRunnable);
        locationHandler.postDelayed(timeOutRunnable, platformUpdating ? timeOut : 0L);
    }

    /**
     * No fix came in time (or no provider was enabled): by default the activity moves on to the
     * next provider.
     */
    protected void onPlatformTimeOut() {
        createIntentAndSend(null, "retry");
    }

    /**
     * 停止系统定位
     */
    protected void stopPlatformLocate() {
        removeAllTimeOut();
        if (platformUpdating) {
            platformUpdating = false;
            try {
                getLocationManager().removeUpdates(platformListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void deliverFix(Location location) {
        stopPlatformLocate();
        createIntentAndSend(location, "success");
    }

    /**
     * The newest last known fix among the providers, if it is recent enough; null otherwise.
     */
    private Location getRecentLastKnown(LocationManager manager, String... providers) {
        Location best = null;
        for (String provider : providers) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        if (best != null && System.currentTimeMillis() - best.getTime() <= LAST_FIX_MAX_AGE) {
            return best;
        }
        return null;
    }

    private LocationManager getLocationManager() {
        if (locationManager == null) {
            locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        }
        return locationManager;
    }

    @Override
    public void onDestroy() {
        stopPlatformLocate();
        super.onDestroy();
    }
}
