package com.galvelor.publicexpress.service;

import android.content.Intent;
import android.location.LocationManager;
import android.os.IBinder;
import android.support.annotation.Nullable;

/**
 * 高德定位服务（最后的备用定位）
 * <p>
 * The position comes from the device's LocationManager. A round starts on the network provider;
 * when it gives nothing within 8 s the service broadcasts "open_GPS", and the activity (GPS on)
 * calls {@link LocationBinder#gpsLocate()}, which waits up to 15 s for a GPS fix before "retry".
 */
public class GaodeLocationService extends BaseLocationService {
    private static final long TIME_OUT = 8000L;
    private static final long GPS_TIME_OUT = 15000L;

    /**
     * True once the current round has fallen back to GPS, so its timeout ends the round.
     */
    private boolean gpsTried;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        System.out.println("GaodeLocationService.onBind");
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
            GaodeLocationService.this.startLocate();
        }

        @Override
        public void stopLocate() {
            stopPlatformLocate();
        }

        /**
         * 使用GPS定位
         */
        public void gpsLocate() {
            GaodeLocationService.this.gpsLocate();
        }
    }

    private void startLocate() {
        System.out.println("GaodeLocationService.startLocate");
        gpsTried = false;
        locateByPlatform(TIME_OUT, LocationManager.NETWORK_PROVIDER);
    }

    private void gpsLocate() {
        System.out.println("GaodeLocationService.gpsLocate");
        gpsTried = true;
        locateByPlatform(GPS_TIME_OUT, LocationManager.GPS_PROVIDER);
    }

    @Override
    protected void onPlatformTimeOut() {
        if (gpsTried) {
            createIntentAndSend(null, "retry");
        } else {
            createIntentAndSend(null, "open_GPS");
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        System.out.println("GaodeLocationService.onUnbind");
        return super.onUnbind(intent);
    }
}
