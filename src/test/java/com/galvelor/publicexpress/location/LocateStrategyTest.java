/*
 * Drives the location fallbacks through the find-order hall: which last fix is accepted, which
 * service takes over when one times out, what the hall shows when the country lookup fails, and
 * which address chooser the locate row opens. Each test signs in, places the shadowed device with
 * deviceAt, opens the hall and polls its location text. The static GlobalApp location state is
 * cleared before each test, and the Play-services flag after it.
 */
package com.galvelor.publicexpress.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.ui.activity.common.ChooseAddressActivity2;
import com.galvelor.publicexpress.ui.activity.common.ChooseAddressBDActivity2;
import com.galvelor.publicexpress.ui.activity.order.deliver.FindOrderToolTabActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;

import java.time.Duration;

public class LocateStrategyTest extends LocationAppTest {

    /**
     * googleAvailable is static and survives into the next test, and two tests here set it true,
     * so it goes back to false whatever the outcome.
     */
    @After
    public void noPlayServices() {
        GlobalApp.googleAvailable = false;
    }

    /**
     * Builds a network fix at (lat, lng) whose time lies age ms in the past; for example, age
     * 600000 gives a ten-minute-old fix.
     */
    private static Location fix(double lat, double lng, long age) {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis() - age);
        return fix;
    }

    /** An old last fix is not taken; Baidu gets none in 8 s, so Gaode locates the user. */
    @Test
    public void staleFixIsSkippedAndTheFallBackLocates() {
        signIn();
        deviceAt(39.9087, 116.3975);
        // Overrides deviceAt's fresh fix with the same point aged ten minutes, so the only last
        // fix on hand is a stale one.
        locationManager().setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(39.9087, 116.3975, 10 * 60 * 1000L));
        FindOrderToolTabActivity hall = open(FindOrderToolTabActivity.class);
        TextView location = (TextView) hall.findViewById(R.id.location_text);
        // Advancing the main looper by 9 s passes the first service's wait, and a currentLatLng
        // that is still null then shows the stale fix was not taken.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(null, GlobalApp.currentLatLng);
        // The fresh fix lies at a different point from the stale one, so the address that is shown
        // proves which fix was used.
        locationManager().simulateLocation(fix(49.2888, -123.1111, 0));
        waitForText(location, "Vancouver");
        assertEquals(hall.getString(R.string.find_order_location) + "Vancouver, BC, Canada", location.getText().toString());
        assertEquals("Canada", GlobalApp.currentCountry);
    }

    /** A country lookup that fails reaches the hall, which shows the address as unknown. */
    @Test
    public void failedCountryLookupShowsAnUnknownAddress() {
        signIn();
        deviceAt(49.2888, -123.1111);
        // Points the backend at loopback port 1, so the country lookup cannot succeed.
        URLConstants.setBaseUrl("http://127.0.0.1:1/");
        FindOrderToolTabActivity hall = open(FindOrderToolTabActivity.class);
        waitForText(hall.findViewById(R.id.location_text), hall.getString(R.string.common_unknown_address));
    }

    /** Google's client never connects here: its timeout still hands over to Baidu, which locates. */
    @Test
    public void googleTimeoutHandsOverToTheNextService() {
        signIn();
        deviceAt(39.9087, 116.3975);
        GlobalApp.googleAvailable = true;
        FindOrderToolTabActivity hall = open(FindOrderToolTabActivity.class);
        // Nine seconds on the clock let the Play-services timeout fire before the hall's text is
        // polled.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        waitForText(hall.findViewById(R.id.location_text), "东长安街");
    }

    /** China opens the Baidu map chooser; elsewhere, with Play services, the Google map chooser. */
    @Test
    public void chooserFollowsCountryAndPlayServices() {
        signIn();
        deviceAt(39.9087, 116.3975);
        FindOrderToolTabActivity hall = open(FindOrderToolTabActivity.class);
        waitForText(hall.findViewById(R.id.location_text), "东长安街");
        // The located point is in China, so the locate row is expected to start
        // ChooseAddressBDActivity2; opening that activity with the same intent and checking
        // isFinishing shows it accepts the intent.
        hall.findViewById(R.id.ll_locate).performClick();
        Intent started = waitForIntent(hall);
        assertEquals(ChooseAddressBDActivity2.class.getName(), started.getComponent().getClassName());
        assertFalse(open(ChooseAddressBDActivity2.class, started).isFinishing());

        // Sets the country and the Play-services flag directly instead of locating again, since
        // the chooser is picked from these statics when the row is clicked.
        GlobalApp.currentCountry = "Canada";
        GlobalApp.googleAvailable = true;
        hall.findViewById(R.id.ll_locate).performClick();
        started = waitForIntent(hall);
        assertEquals(ChooseAddressActivity2.class.getName(), started.getComponent().getClassName());
        assertFalse(open(ChooseAddressActivity2.class, started).isFinishing());
    }
}
