/*
 * Checks that a sender can follow the deliverer of a carried order on the map. carriedOrder builds
 * the backend state through the API, from publishing the order to a confirmed card payment and the
 * deliverer's reported position. The test then opens the order detail and follows its track menu
 * item to the map screen.
 */
package com.galvelor.publicexpress.location;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.TextView;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.activity.common.MapShowActivity2;
import com.galvelor.publicexpress.ui.activity.detail.OrderDetailTabActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;

import backend.BackendServer;

public class TrackTest extends LocationAppTest {

    /**
     * Formats now plus fromNow as yyyy-MM-dd HH:mm in the root locale, so the digits do not depend
     * on the device locale; time(3600000L) is one hour from now.
     */
    private static String time(long fromNow) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(System.currentTimeMillis() + fromNow));
    }

    /** An order of the sender's, taken and paid, carried by a deliverer who is at (lat, lng). */
    private static String carriedOrder(String sender, double lat, double lng) {
        // Publishes the order with pickup one hour ahead and finish three hours ahead; the Jd
        // fields carry longitude and the Wd fields latitude, matching getServer below.
        String orderId = api(sender, "createOrder", "status", "1", "gName", "Book", "gWeight", "1", "gValue", "0",
                "money", "20", "getTime", time(3600000L), "finTime", time(3 * 3600000L),
                "sender", "Ann", "senderPhone", "6041234567", "receiver", "Bob", "receiverPhone", "4161234567",
                "senderAddress", "999 Canada Pl, Vancouver", "receiverAddress", "65 Front St W, Toronto",
                "sendJd", "-123.1111", "sendWd", "49.2888", "receiveJd", "-79.3806", "receiveWd", "43.6453")
                .getAsJsonObject("res").get("orderId").getAsString();
        String phone = newPhone();
        String deliverer = register(phone, "secret1");
        api(deliverer, "applyDeliverInfo", "firstName", "Dan", "familyName", "Lee", "identity", "X1",
                "cardPic1", "a", "cardPic2", "b", "cardPic3", "c");
        // Approves the deliverer's application, so that the receive call that follows is expected
        // to return ret 1.
        server.reviewDeliverer(phone, true);
        assertEquals(1, api(deliverer, "receive", "orderId", orderId).get("ret").getAsInt());
        String rechargeId = api(sender, "payOrder", "orderId", orderId, "couponId", "", "pcId", "stripe")
                .getAsJsonObject("res").get("rechargeId").getAsString();
        // The fake backend is told that card payments go through before the confirm call, which is
        // then expected to return ret 1.
        BackendServer.cardPaymentsSucceed = true;
        assertEquals(1, api(sender, "payStripeConfirm", "rechargeId", rechargeId).get("ret").getAsInt());
        // The deliverer's app, having located him, reports where he is.
        api(deliverer, "getServer", "jd", String.valueOf(lng), "wd", String.valueOf(lat));
        return orderId;
    }

    @Test
    public void senderTracksTheDeliverer() {
        String sender = signIn();
        // The deliverer reports a point other than the sender's own device position, so the
        // address on the map shows whose position is used.
        String orderId = carriedOrder(sender, 51.0443, -114.0631);
        deviceAt(49.2888, -123.1111);
        Intent intent = new Intent().putExtra("orderId", orderId).putExtra("orderType", "send");
        OrderDetailTabActivity detail = open(OrderDetailTabActivity.class, intent);
        final MenuItem track = Shadows.shadowOf(detail).getOptionsMenu().findItem(R.id.track_location);
        // Waits until the track item is visible before clicking it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return track.isVisible();
            }
        });
        Shadows.shadowOf(detail).clickMenuItem(R.id.track_location);
        MapShowActivity2 map = follow(detail, MapShowActivity2.class);
        assertEquals(map.getString(R.string.map_show_deliver_arrive) + "：101 9 Ave SW, Calgary, AB, Canada",
                ((TextView) map.findViewById(R.id.tv_location_desc)).getText().toString());
    }
}
