/*
 * Checks the main path: with a fresh fix at the point, the hall shows the full reverse-geocoded
 * address after its label and records the country.
 */
package com.galvelor.publicexpress.location;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.ui.activity.order.deliver.FindOrderToolTabActivity;

import org.junit.Test;

public class LocateTest extends LocationAppTest {

    @Test
    public void locatesTheUserAndShowsTheAddress() {
        signIn();
        deviceAt(39.9087, 116.3975);
        FindOrderToolTabActivity hall = open(FindOrderToolTabActivity.class);
        TextView location = (TextView) hall.findViewById(R.id.location_text);
        // Polls for part of the street first, because the text is filled in only after the hall
        // has opened.
        waitForText(location, "东长安街");
        assertEquals(hall.getString(R.string.find_order_location) + "北京市东城区东长安街", location.getText().toString());
        assertEquals("中国", GlobalApp.currentCountry);
    }
}
