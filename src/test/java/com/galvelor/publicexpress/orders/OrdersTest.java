/*
 * Drives the order screens end to end under Robolectric against the backend, with the app acting
 * as one party while the other party's steps and every final check go straight through api calls.
 * Each test creates its own accounts and orders, switches the app to one account, opens a screen
 * and taps through it. It then follows the activity that screen starts and confirms the outcome on
 * the server, mostly by the order's status or the contents of a list. Waits poll for views,
 * dialogs, toasts and statuses, because the screens load their data asynchronously.
 */
package com.galvelor.publicexpress.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.galvelor.publicexpress.AppTest;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.ui.activity.common.ChooseAddressWebActivity;
import com.galvelor.publicexpress.ui.activity.common.CommonSuccessActivity;
import com.galvelor.publicexpress.ui.activity.order.send.CreateOrderActivity2;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvelor.publicexpress.bean.order.MyOrder;
import com.galvelor.publicexpress.ui.activity.detail.BargainListActivity;
import com.galvelor.publicexpress.ui.activity.detail.FindOrderDetailActivity;
import com.galvelor.publicexpress.ui.activity.detail.OrderDetailTabActivity;
import com.galvelor.publicexpress.ui.activity.order.BargainOrderSuccessActivity;
import com.galvelor.publicexpress.ui.activity.order.CollectOrderSuccessActivity;
import com.galvelor.publicexpress.ui.activity.order.comment.CommentActivity;
import com.galvelor.publicexpress.ui.activity.order.deliver.FindOrderToolTabActivity;
import com.galvelor.publicexpress.ui.activity.order.pay.PayActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import org.robolectric.fakes.RoboMenuItem;
import java.util.ArrayList;
import java.util.List;
import backend.BackendServer;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import cn.finalteam.galleryfinal.GalleryProxyActivity;

/** The order jobs: publishing, the hall, taking and bargaining, the detail's actions, rating. */
public class OrdersTest extends OrderCase {

    /** The app's double-tap guard keeps its last tap time across tests: each test starts with no tap yet. */
    /* ---------------- jobs ---------------- */

    @Test
    public void publishesAnOrderInThreeSteps() throws Exception {
        // The token is used both for the app session and for the closing api query, so the order
        // is looked up under the account that released it.
        String token = signIn();
        CreateOrderActivity2 create = openCreate("MySendOrderTabActivity");
        fillStepOne(create);
        // The goods name "Books" is the one value the server check reads back; the other two
        // step-two values only need to pass the form.
        fillStepTwo(create, "Books", "2", "30");
        click(create, R.id.btn_release_order_good);
        // Reaching the success screen is the app's confirmation; the server is then asked for the
        // first page of sent orders with status 1.
        CommonSuccessActivity done = follow(create, CommonSuccessActivity.class);
        JsonObject list = api(token, "myOrderList", "type", "send", "status", "1", "page", "1", "pageSize", "10");
        // The check takes the first entry of orderList to be the order just released.
        JsonObject order = list.getAsJsonObject("res").getAsJsonArray("orderList").get(0).getAsJsonObject();
        assertEquals("Books", order.get("gName").getAsString());
    }

    @Test
    public void delivererFindsTheOrderInTheHallAndBidsAMarkup() throws Exception {
        // The sender is a separate account from the deliverer, so the order shows in someone
        // else's hall.
        String sender = register(newPhone(), "secret1");
        String id = placeOrder(sender, "Lamp");
        String deliverer = deliverer();
        useApp(deliverer);
        FindOrderToolTabActivity hall = open(FindOrderToolTabActivity.class);
        EasyRecyclerView list = shownList(hall);
        // The row is found by the order id rather than by position, because the hall may also list
        // orders placed by other tests.
        tapRow(list, rowOf(list, id));
        // The detail is opened with the exact intent the hall started for a result, so it receives
        // whatever the hall passed for this row.
        FindOrderDetailActivity detail = open(FindOrderDetailActivity.class,
                Shadows.shadowOf(hall).getNextStartedActivityForResult().intent);
        waitForText(detail, R.id.tv_name_value, "Lamp");
        // forgetStarted is called after loading and before the tap whose outcome follow has to
        // find.
        forgetStarted(detail);
        click(detail, R.id.btn_markup);
        // The markup dialog is recognised by its price field; the text 5 typed there becomes the
        // bid's money.
        MaterialDialog markup = waitForDialogWith(R.id.et_price);
        ((EditText) markup.getCustomView().findViewById(R.id.et_price)).setText("5");
        click(markup.getActionButton(DialogAction.POSITIVE));
        follow(detail, BargainOrderSuccessActivity.class);
        // The bids are read with the sender's token, and the first one must carry the 5 entered
        // above.
        JsonObject offers = api(sender, "bargainList", "orderId", id, "page", "1", "pageSize", "10");
        assertEquals("5", offers.getAsJsonArray("res").get(0).getAsJsonObject().get("money").getAsString());
    }

    @Test
    public void delivererTakesTheOrderAtItsReward() throws Exception {
        // Taking at the reward needs no bid, so the sender is a throwaway account whose token is
        // not kept.
        String id = placeOrder(register(newPhone(), "secret1"), "Kettle");
        useApp(deliverer());
        FindOrderDetailActivity detail = open(FindOrderDetailActivity.class, new Intent().putExtra("orderId", id));
        waitForText(detail, R.id.tv_name_value, "Kettle");
        forgetStarted(detail);
        click(detail, R.id.btn_collect);
        // The collect tap only opens a confirmation; the order is taken when its positive button
        // is pressed.
        click((latestDialog()).getActionButton(DialogAction.POSITIVE));
        follow(detail, CollectOrderSuccessActivity.class);
    }

    @Test
    public void senderAcceptsABidFromTheOrderDetail() throws Exception {
        String sender = signIn();
        String id = placeOrder(sender, "Chair");
        String deliverer = deliverer();
        // The deliverer bids 4 through the api, and ret 1 means the server accepted it, so the
        // sender's detail has an offer to show.
        assertEquals(1, api(deliverer, "bargain", "orderId", id, "money", "4").get("ret").getAsInt());
        OrderDetailTabActivity detail = openDetail(id, "send");
        // The bargain button appears only once the detail has loaded for the sender, so the test
        // waits for it before tapping.
        waitShown(detail, R.id.btn_bargain);
        click(detail, R.id.btn_bargain);
        BargainListActivity offers = follow(detail, BargainListActivity.class);
        View row = firstOfferRow(offers);
        forgetStarted(offers);
        click(row.findViewById(R.id.btn_jieshou_bargain));
        click((latestDialog()).getActionButton(DialogAction.POSITIVE));
        follow(offers, PayActivity.class);
        // Accepting a bid must move the order to status 2 as the sender sees it.
        assertEquals("2", api(sender, "goodShow", "orderId", id, "type", "send").getAsJsonObject("res").get("status").getAsString());
    }

    @Test
    public void delivererPicksUpAndSignsWithTheCode() throws Exception {
        String sender = register(newPhone(), "secret1");
        String id = placeOrder(sender, "Vase");
        String deliverer = deliverer();
        // The deliverer takes the order and the sender pays it through the api, which leaves it
        // ready for pickup before the app is used.
        api(deliverer, "receive", "orderId", id);
        pay(sender, id);
        useApp(deliverer);
        OrderDetailTabActivity detail = openDetail(id, "rece");
        waitShown(detail, R.id.btn_order_done);
        click(detail, R.id.btn_order_done);
        click((latestDialog()).getActionButton(DialogAction.POSITIVE));
        // Confirming pickup brings up the code button, and the code is read from the sender's
        // side, where signCode is exposed.
        waitShown(detail, R.id.btn_input_code);
        String code = api(sender, "goodShow", "orderId", id, "type", "send").getAsJsonObject("res").get("signCode").getAsString();
        click(detail, R.id.btn_input_code);
        MaterialDialog sign = waitForDialogWith(R.id.et_pwd);
        ((EditText) sign.getCustomView().findViewById(R.id.et_pwd)).setText(code);
        click(sign.getActionButton(DialogAction.POSITIVE));
        // A correct code moves the order to status 5.
        waitForStatus(sender, id, "5");
    }

    @Test
    public void senderRatesTheDeliverer() throws Exception {
        String sender = signIn();
        // signedOrder returns an order that is already signed, which is the state where the
        // comment button appears.
        String id = signedOrder(sender, "Rug");
        OrderDetailTabActivity detail = openDetail(id, "send");
        waitShown(detail, R.id.btn_comment);
        click(detail, R.id.btn_comment);
        CommentActivity comment = open(CommentActivity.class, Shadows.shadowOf(detail).getNextStartedActivityForResult().intent);
        type(comment, R.id.edit_comment, "Quick and careful");
        // Save is triggered by handing a menu item straight to the activity rather than by tapping
        // the toolbar.
        comment.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        waitForStatus(sender, id, "6");
    }

    @Test
    public void hallLoadsTheNextPageAtTheEndOfTheList() throws Exception {
        // Twelve orders, each from its own account, two more than the first page of 10 the hall
        // requests.
        for (int i = 0; i < 12; i++) {
            placeOrder(register(newPhone(), "secret1"), "Box " + i);
        }
        useApp(deliverer());
        FindOrderToolTabActivity hall = open(FindOrderToolTabActivity.class);
        EasyRecyclerView list = shownList(hall);
        final RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) list.getAdapter();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adapter.getCount() == 10;
            }
        });
        // Scrolling to the last adapter position brings the end of the list into view; the next
        // wait passes only once more than the first page's 10 rows are loaded.
        list.getRecyclerView().scrollToPosition(adapter.getItemCount() - 1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adapter.getCount() > 10;
            }
        });
    }

    @Test
    public void refusesAMissingGoodsNameAndAnExpiredPickupTime() throws Exception {
        String token = signIn();
        // past is one hour ago, so the draft's getTime has expired and its finTime falls at the
        // current time.
        long past = System.currentTimeMillis() - 3600 * 1000L;
        // Status 0 saves the order as a draft, which the create screen can reopen.
        String draft = api(token, "createOrder", "gName", "Old", "senderAddress", "Union Station", "receiverAddress",
                "CN Tower", "getTime", String.valueOf(past), "finTime", String.valueOf(past + 3600 * 1000L), "status", "0")
                .getAsJsonObject("res").get("orderId").getAsString();
        CreateOrderActivity2 reopened = open(CreateOrderActivity2.class, new Intent()
                .putExtra(CreateOrderActivity2.ORDER_ID, draft).putExtra(CreateOrderActivity2.EXTRA_FROM, "MainActivity,draft"));
        waitForToast(reopened.getString(R.string.create_order_time_is_expired));
        // On finding the expired time, the screen warns and empties the getTime field instead of
        // keeping the stale value.
        assertEquals("", ((TextView) reopened.findViewById(R.id.tv_goods_time_getTime)).getText().toString());

        CreateOrderActivity2 create = openCreate("MySendOrderTabActivity");
        fillStepOne(create);
        // The goods name is left empty while the other step-two values stay valid, so only the
        // name check can refuse the release.
        fillStepTwo(create, "", "2", "30");
        click(create, R.id.btn_release_order_good);
        assertToast(create.getString(R.string.create_order_2_toast_g_name_not_empty));
        // settle lets any pending work finish before the server is queried, so a late request
        // cannot slip in after the check.
        settle();
        assertEquals(0, api(token, "myOrderList", "type", "send", "status", "5", "page", "1", "pageSize", "10")
                .getAsJsonObject("res").getAsJsonArray("orderList").size());
    }
}
