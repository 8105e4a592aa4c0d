package com.galvelor.publicexpress.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.galvelor.publicexpress.AppTest;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.util.Tools;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.concurrent.Callable;

/** Shared setup of the location tests: a device that knows where it is, and result hand-back. */
abstract class LocationAppTest extends AppTest {

    @Before
    public void forgetLocation() {
        // Static location state outlives the application Robolectric makes for each test.
        GlobalApp.currentLatLng = null;
        GlobalApp.currentLatLngAddress = null;
        GlobalApp.currentCountry = null;
        GlobalApp.chooseAddrLastLatLng = null;
        GlobalApp.lastLocateTime = 0;
        GlobalApp.serverIpHasInit = false;
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    static ShadowLocationManager locationManager() {
        return Shadows.shadowOf((LocationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    }

    /** Location on, and the device has a fresh network fix at this point. */
    static void deviceAt(double lat, double lng) {
        ShadowLocationManager lm = locationManager();
        lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        lm.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    /** Hands the result {@code finished} set back to {@code caller}, which started it with {@code started}. */
    static void returnResult(Activity caller, Intent started, Activity finished) {
        ShadowActivity shadow = Shadows.shadowOf(finished);
        Shadows.shadowOf(caller).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
    }

    static void waitForText(final View view, final String part) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) view).getText().toString().contains(part);
            }
        });
    }
}
