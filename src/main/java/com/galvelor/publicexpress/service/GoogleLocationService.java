/*
 * Obtains one location fix from the Google Play services fused location provider and reports it
 * through createIntentAndSend using the action strings "success", "open_location" or "retry".
 * Binding the service starts an attempt, and the returned LocationBinder lets callers start,
 * repeat or stop attempts. startLocate reuses one lazily built GoogleApiClient: if the client is
 * connected it requests updates at once, and otherwise onConnected does so after connecting. The
 * first fix removes the updates. An 8-second TimeOutRunnable reports "retry" when no fix has
 * arrived.
 */
package com.galvelor.publicexpress.service;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Places;
import com.galvelor.publicexpress.util.LocationUtil;

public class GoogleLocationService extends BaseLocationService implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {
    private GoogleApiClient mGoogleApiClient;

    /**
     * Shared by both request paths (startLocate when already connected, onConnected after
     * connecting), with high-accuracy priority.
     */
    private static final LocationRequest REQUEST = LocationRequest.create()
            .setInterval(100L)
            .setFastestInterval(16L) // 16ms = 60fps
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        System.out.println("GoogleLocationService.onBind");
        // Merely binding starts an attempt, so a client gets a fix without calling anything on the
        // binder.
        startLocate();
        return new LocationBinder();
    }

    public class LocationBinder extends BaseLocationBinder {
        @Override
        public void gpsSecondRequest() {
            // Both binder entry points run the same service method, so each call schedules its own
            // 8-second timeout.
            startLocate();
        }

        @Override
        public void startLocate() {
            GoogleLocationService.this.startLocate();
        }

        @Override
        public void stopLocate() {
            removeAllTimeOut();
            // The fused API needs a connected client, so updates are removed only when the client
            // exists and is connected.
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, GoogleLocationService.this);
            }
        }
    }

    private void startLocate() {
        // With location switched off, this returns before any client or timeout is created, so
        // "open_location" is not followed by a "retry".
        if(!LocationUtil.hasOpenLocate(getApplicationContext())) {
            createIntentAndSend(null, "open_location");
            removeAllTimeOut();
            return;
        }
        System.out.println("GoogleLocationService.startLocate");
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addApi(Places.PLACE_DETECTION_API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
        // When not yet connected, connect() leads to onConnected, which issues the same request.
        if(mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, REQUEST, this);
        } else {
            mGoogleApiClient.connect();
        }

        // A timeout is scheduled even while the connection is still pending, so a slow connect
        // also ends in "retry" after 8000 ms.
        TimeOutRunnable timeOutRunnable = new TimeOutRunnable();
        runnableList.add(timeOutRunnable);
        locationHandler.postDelayed(timeOutRunnable, 8000L);
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            // Updates are removed on the first fix, so each request yields at most one "success".
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            System.out.println("谷歌定位 GoogleLocationService.onLocationChanged");
            createIntentAndSend(location, "success");
            removeAllTimeOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void disconnectGoogleApi() {
        try {
            if(mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                mGoogleApiClient.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        System.out.println("GoogleLocationService.onConnected");
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, REQUEST, this);
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Only logs, so a suspended or failed connection is reported by the pending timeout as
        // "retry".
        System.out.println("GoogleLocationService.onConnectionSuspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        System.out.println("GoogleLocationService.onConnectionFailed");
    }

    @Override
    public void onDestroy() {
        removeAllTimeOut();
        disconnectGoogleApi();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        System.out.println("GoogleLocationService.onUnbind");
        return super.onUnbind(intent);
    }

    private class TimeOutRunnable implements Runnable {

        @Override
        public void run() {
            System.out.println("TimeOutRunnable.run");
            try {
                removeAllTimeOut();
                // mGoogleApiClient is never null here, because startLocate builds it before
                // scheduling this runnable.
                if (mGoogleApiClient.isConnected()) {
                    LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, GoogleLocationService.this);
                }

                createIntentAndSend(null, "retry");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
