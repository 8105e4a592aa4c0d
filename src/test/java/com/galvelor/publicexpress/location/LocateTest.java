package com.galvelor.publicexpress.location;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.galvelor.publicexpress.AppTest;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.ui.activity.order.deliver.FindOrderToolTabActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.concurrent.Callable;

public class LocateTest extends AppTest {

    @Before
    public void clearLocation() {
        GlobalApp.currentLatLng = null;
        GlobalApp.currentLatLngAddress = null;
        GlobalApp.currentCountry = null;
        GlobalApp.lastLocateTime = 0;
        GlobalApp.serverIpHasInit = false;
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The device knows where it is, as a fresh network fix. */
    private static void deviceAt(double lat, double lng) {
        ShadowLocationManager lm = Shadows.shadowOf((LocationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        lm.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    @Test
    public void locatesTheUserAndShowsTheAddress() {
        signIn();
        deviceAt(39.9087, 116.3975);
        FindOrderToolTabActivity hall = open(FindOrderToolTabActivity.class);
        final TextView location = (TextView) hall.findViewById(R.id.location_text);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return location.getText().toString().contains("东长安街");
            }
        });
        assertEquals(hall.getString(R.string.find_order_location) + "北京市东城区东长安街", location.getText().toString());
        assertEquals("中国", GlobalApp.currentCountry);
    }
}
