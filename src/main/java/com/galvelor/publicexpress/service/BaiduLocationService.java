package com.galvelor.publicexpress.service;

import android.content.Intent;
import android.location.LocationManager;
import android.os.IBinder;
import android.support.annotation.Nullable;

/**
 * 百度定位服务（中国及无Google服务时使用）
 * <p>
 * The position comes from the device's LocationManager: network and GPS providers together, the
 * first fix wins. No fix within 8 s broadcasts "retry", and the activity moves on to Gaode.
 */
public class BaiduLocationService extends BaseLocationService {
    private static final long TIME_OUT = 8000L;

    /**
     * Locating starts on bind, as for Google: MainActivity does not ask again on connect.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        System.out.println("BaiduLocationService.onBind");
        startLocate();
        return new LocationBinder();
    }

    public class LocationBinder extends BaseLocationBinder {
        @Override
        public void gpsSecondRequest() {
            startLocate();
        }

        @Override
        public void startLocate() {
            BaiduLocationService.this.startLocate();
        }

        @Override
        public void stopLocate() {
            stopPlatformLocate();
        }
    }

    private void startLocate() {
        System.out.println("BaiduLocationService.startLocate");
        locateByPlatform(TIME_OUT, LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        System.out.println("BaiduLocationService.onUnbind");
        return super.onUnbind(intent);
    }
}
