/*
 * Checks that the order and plan forms take their addresses from the address chooser, either by
 * picking a search hit or by typing an address into the manual entry screen. The test opens every
 * screen along the way from the intent the previous screen started. Results travel back one level
 * at a time with returnResult(), innermost screen first. pickBySearch() and fillManual() hold the
 * two ways of entering an address. The expected strings in the assertions show how a manual
 * address is joined.
 */
package com.galvelor.publicexpress.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.activity.common.ChooseAddressBDActivity;
import com.galvelor.publicexpress.ui.activity.common.ChooseAddressWebActivity;
import com.galvelor.publicexpress.ui.activity.common.SearchAddressBDActivity;
import com.galvelor.publicexpress.ui.activity.common.SearchManualActivity;
import com.galvelor.publicexpress.ui.activity.order.plan.CreatePlanActivity;
import com.galvelor.publicexpress.ui.activity.order.send.CreateOrderActivity2;
import com.galvelor.publicexpress.ui.activity.test.DeveloperActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

public class ChooseAddressTest extends LocationAppTest {

    /** Types a search into the web chooser and taps the first place it lists. */
    private static void pickBySearch(ChooseAddressWebActivity chooser, String query) {
        ((EditText) chooser.findViewById(R.id.et_search)).setText(query);
        // Setting the text starts the search. The hits arrive later, so the list is polled until
        // it has at least one item.
        final ListView list = (ListView) chooser.findViewById(R.id.lv_address);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() > 0;
            }
        });
        // Taps the first hit, after which the chooser sets its result and finishes. The wait makes
        // sure both are done before the caller reads the result.
        list.performItemClick(null, 0, 0);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chooser.isFinishing();
            }
        });
    }

    private static void fillManual(SearchManualActivity manual, String country, String province, String city, String street) {
        ((EditText) manual.findViewById(R.id.address_country)).setText(country);
        ((EditText) manual.findViewById(R.id.address_province)).setText(province);
        ((EditText) manual.findViewById(R.id.address_city)).setText(city);
        ((EditText) manual.findViewById(R.id.address_street)).setText(street);
        // Typing takes a while: the submit is no double click.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Shadows.shadowOf(manual).clickMenuItem(R.id.action_submit);
    }

    @Test
    public void publishOrderTakesBothAddressesFromTheChooser() {
        signIn();
        deviceAt(49.2888, -123.1111);
        CreateOrderActivity2 create = open(CreateOrderActivity2.class);
        EditText sender = (EditText) create.findViewById(R.id.tv_goods_sender_address);
        EditText receiver = (EditText) create.findViewById(R.id.tv_goods_receiver_address);

        // Not located yet: the tap locates first, then opens the chooser.
        sender.performClick();
        // The form has no position yet when the sender field is tapped, so it shows the
        // wait-for-location toast before starting the chooser.
        assertToast(create.getString(R.string.common_tip_wait_locate));
        Intent started = waitForIntent(create);
        ChooseAddressWebActivity chooser = open(ChooseAddressWebActivity.class, started);
        pickBySearch(chooser, "Union Station");
        returnResult(create, started, chooser);
        // A search hit comes back as its name followed by its full address, all separated by
        // commas.
        assertEquals("Union Station, 65 Front St W, Toronto, ON, Canada", sender.getText().toString());

        receiver.performClick();
        started = waitForIntent(create);
        chooser = open(ChooseAddressWebActivity.class, started);
        chooser.findViewById(R.id.ll_search_manual).performClick();
        Intent manualIntent = waitForIntent(chooser);
        SearchManualActivity manual = open(SearchManualActivity.class, manualIntent);
        // An empty city is refused with a toast and no result, so the screen stays open for the
        // second, complete attempt.
        fillManual(manual, "Canada", "Alberta", "", "101 9 Ave SW");
        assertToast(manual.getString(R.string.search_manual_complete_all));
        assertNull(Shadows.shadowOf(manual).getResultIntent());
        fillManual(manual, "Canada", "Alberta", "Calgary", "101 9 Ave SW");
        assertTrue(manual.isFinishing());
        // The manual result goes back to the chooser first, and then the chooser's result goes to
        // the form.
        returnResult(chooser, manualIntent, manual);
        returnResult(create, started, chooser);
        // Country, province and city are joined with no separator, followed by -- and the street:
        // Canada, Alberta and Calgary give CanadaAlbertaCalgary, then --101 9 Ave SW.
        assertEquals("CanadaAlbertaCalgary--101 9 Ave SW", receiver.getText().toString());
    }

    @Test
    public void publishPlanTakesBothEndsFromTheChooser() {
        signIn();
        deviceAt(49.2888, -123.1111);
        CreatePlanActivity create = open(CreatePlanActivity.class);
        TextView from = (TextView) create.findViewById(R.id.tv_from);
        TextView to = (TextView) create.findViewById(R.id.tv_to);

        // The plan form's start and end rows open the same web chooser as the order form.
        create.findViewById(R.id.trip_line_start_address).performClick();
        Intent started = waitForIntent(create);
        ChooseAddressWebActivity chooser = open(ChooseAddressWebActivity.class, started);
        pickBySearch(chooser, "Calgary Tower");
        returnResult(create, started, chooser);
        assertEquals("Calgary Tower, 101 9 Ave SW, Calgary, AB, Canada", from.getText().toString());

        create.findViewById(R.id.trip_line_end_address).performClick();
        started = waitForIntent(create);
        chooser = open(ChooseAddressWebActivity.class, started);
        chooser.findViewById(R.id.ll_search_manual).performClick();
        Intent manualIntent = waitForIntent(chooser);
        SearchManualActivity manual = open(SearchManualActivity.class, manualIntent);
        // The street is left empty here and is accepted, unlike an empty city.
        fillManual(manual, "Canada", "Ontario", "Toronto", "");
        returnResult(chooser, manualIntent, manual);
        returnResult(create, started, chooser);
        // With no street, the -- and street part is left out, giving just CanadaOntarioToronto.
        assertEquals("CanadaOntarioToronto", to.getText().toString());
    }

    @Test
    public void baiduChooserShowsAnAddressTypedInItsSearch() {
        // No signIn() here, because this chooser is reached from the developer screen.
        deviceAt(49.2888, -123.1111);
        DeveloperActivity dev = open(DeveloperActivity.class);
        dev.findViewById(R.id.rp_test_baidu_map).performClick();
        ChooseAddressBDActivity chooser = follow(dev, ChooseAddressBDActivity.class);
        chooser.findViewById(R.id.address_location).performClick();
        // The location field starts a search screen for a result, and that screen in turn starts
        // the manual screen for a result.
        ShadowActivity.IntentForResult search = Shadows.shadowOf(chooser).getNextStartedActivityForResult();
        SearchAddressBDActivity list = open(SearchAddressBDActivity.class, search.intent);
        list.findViewById(R.id.ll_search_manual).performClick();
        ShadowActivity.IntentForResult manual = Shadows.shadowOf(list).getNextStartedActivityForResult();
        SearchManualActivity entry = open(SearchManualActivity.class, manual.intent);
        fillManual(entry, "Canada", "Alberta", "Calgary", "101 9 Ave SW");
        returnResult(list, manual.intent, entry);
        // The search list finishes as soon as the manual result reaches it, so its own result can
        // go on to the chooser.
        assertTrue(list.isFinishing());
        returnResult(chooser, search.intent, list);
        // The chooser's location field shows the same joined form as the web chooser's result.
        assertEquals("CanadaAlbertaCalgary--101 9 Ave SW",
                ((EditText) chooser.findViewById(R.id.et_location)).getText().toString());
    }
}
