/*
 * Shared helpers for the order tests. One group moves orders through their states by calling the
 * backend API directly: placing, approving a deliverer, paying and signing. Another group sets the
 * app's global login and location state. The rest drive screens under Robolectric: finding views,
 * tapping, typing, answering activities started for a result, and polling with waitFor until
 * network-loaded content appears. click idles the main looper for a second after each tap so the
 * next tap is not caught by double-tap guards. forgetStarted must run before a step whose next
 * started screen is checked.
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

/** Helpers of the order jobs' tests: orders placed through the backend, the app's taps and waits. */
abstract class OrderCase extends AppTest {


    /** An order published through the backend as its sender, picked up tomorrow; fields as name, value pairs replace the defaults. */
    static String placeOrder(String token, String name, String... fields) {
        // The pick-up time is now plus 24 hours in milliseconds (86,400,000), and the finish time
        // is one hour after that.
        long pick = System.currentTimeMillis() + 24 * 3600 * 1000L;
        // The defaults are kept as flat name, value pairs, in the same layout as fields.
        String[] form = {"gName", name, "gWeight", "2", "money", "20", "getTime", String.valueOf(pick),
                "finTime", String.valueOf(pick + 3600 * 1000L), "sender", "Ann", "senderPhone", "4165550100",
                "receiver", "Bob", "receiverPhone", "4165550101", "senderAddress", "Union Station, 65 Front St W",
                "receiverAddress", "CN Tower, 290 Bremner Blvd", "sendJd", "-79.3806", "sendWd", "43.6453",
                "receiveJd", "-79.3871", "receiveWd", "43.6426", "status", "1"};
        // Each field given replaces the default of the same name.
        for (int f = 0; f < fields.length; f += 2) {
            // Each given field overwrites the default of the same name; a name with no default is
            // ignored, not added. For example, fields ("money", "50") turns the value after
            // "money" from "20" into "50".
            for (int i = 0; i < form.length; i += 2) {
                if (form[i].equals(fields[f])) {
                    form[i + 1] = fields[f + 1];
                }
            }
        }
        // The create call must return ret 1; the new order's id is read from res.orderId.
        JsonObject r = api(token, "createOrder", form);
        assertEquals(1, r.get("ret").getAsInt());
        return r.getAsJsonObject("res").get("orderId").getAsString();
    }

    /** A new account whose deliverer application the service approved; its token. */
    static String deliverer() {
        // Registers a fresh phone and submits a deliverer application with placeholder identity
        // data. It then approves that application through the server's review hook; the test fails
        // if the approval returns false.
        String phone = newPhone();
        String token = register(phone, "secret1");
        api(token, "applyDeliverInfo", "firstName", "Dan", "familyName", "Lee", "identity", "A123",
                "cardPic1", "1", "cardPic2", "2", "cardPic3", "3");
        assertTrue(server.reviewDeliverer(phone, true));
        return token;
    }

    /** The sender pays by card through the backend (the wallet's screens are another area). */
    static void pay(String sender, String id) {
        // Card payments are set to succeed on the backend first. The recharge is then made, and
        // its id is confirmed, which must return ret 1.
        BackendServer.cardPaymentsSucceed = true;
        String recharge = api(sender, "payOrderMake", "orderId", id, "pcId", "card").getAsJsonObject("res").get("rechargeId").getAsString();
        assertEquals(1, api(sender, "payStripeConfirm", "rechargeId", recharge).get("ret").getAsInt());
    }

    /** An order taken, paid, picked up and signed; the deliverer's token is dropped. */
    static String signedOrder(String sender, String name) {
        // The steps run in this order: a new deliverer takes the order, the sender pays, the
        // deliverer picks it up, and then the sign code read from the sender's view of the order
        // is confirmed by the deliverer with ret 1.
        String id = placeOrder(sender, name);
        String deliverer = deliverer();
        api(deliverer, "receive", "orderId", id);
        pay(sender, id);
        api(deliverer, "orderPickup", "orderId", id);
        String code = api(sender, "goodShow", "orderId", id, "type", "send").getAsJsonObject("res").get("signCode").getAsString();
        assertEquals(1, api(deliverer, "orderConfirmCode", "orderId", id, "signCode", code).get("ret").getAsInt());
        return id;
    }

    /** Waits for the first offer row of the sender's offer list (the list's own footer is not one). */
    static View firstOfferRow(BargainListActivity offers) {
        // The adapter's count includes header and footer views, so a real row exists only once the
        // count exceeds their sum. The first real row sits at index getHeaderViewsCount(), and
        // getView builds a fresh view for it with no view to reuse.
        final ListView rows = (ListView) offers.findViewById(R.id.lv_bargainlist);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter() != null
                        && rows.getAdapter().getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount();
            }
        });
        return rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
    }

    /**
     * Casts the latest dialog, so a non-MaterialDialog there throws ClassCastException.
     */
    static MaterialDialog latestDialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Waits for the dialog whose own view holds this field (shown after a backend reply). */
    static MaterialDialog waitForDialogWith(final int field) {
        // Matches only when the latest dialog is a showing MaterialDialog whose custom view
        // contains a view with this id.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d instanceof MaterialDialog && d.isShowing() && ((MaterialDialog) d).getCustomView() != null
                        && ((MaterialDialog) d).getCustomView().findViewById(field) != null;
            }
        });
        return latestDialog();
    }

    /**
     * Saves the token through the app's own saveToken and sets the in-memory field. It also sets a
     * fixed current location and country, with the locate time stamped now.
     */
    static void useApp(String token) {
        GlobalApp.instance.saveToken(token);
        GlobalApp.token = token;
        GlobalApp.currentLatLng = new LatLng(43.6453, -79.3806);
        GlobalApp.currentCountry = "Canada";
        GlobalApp.lastLocateTime = System.currentTimeMillis();
    }

    /**
     * role is passed as orderType, and orderName is sent empty.
     */
    static OrderDetailTabActivity openDetail(String id, String role) {
        return open(OrderDetailTabActivity.class, new Intent().putExtra("orderId", id).putExtra("orderType", role)
                .putExtra("orderName", ""));
    }

    /**
     * Polls the backend as the sender, with a fresh goodShow call each time, until the order's
     * status string equals status.
     */
    static void waitForStatus(final String sender, final String id, final String status) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return status.equals(api(sender, "goodShow", "orderId", id, "type", "send").getAsJsonObject("res")
                        .get("status").getAsString());
            }
        });
    }

    /**
     * isShown requires the view and each of its ancestors to be visible and attached to a window,
     * so a view on a hidden page does not count.
     */
    static void waitShown(final Activity a, final int id) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View v = a.findViewById(id);
                return v != null && v.isShown();
            }
        });
    }

    /**
     * Requires an exact text match and assumes the view is a TextView.
     */
    static void waitForText(final Activity a, final int id, final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((TextView) a.findViewById(id)).getText().toString());
            }
        });
    }

    /** The list on screen (the one EasyRecyclerView shown). */
    static EasyRecyclerView shownList(Activity a) {
        // A breadth-first walk from the decor view: children are appended to the same list being
        // walked. The first visible EasyRecyclerView wins, so among tab pages the shown page's
        // list is returned.
        List<View> all = new ArrayList<>();
        all.add(a.getWindow().getDecorView());
        for (int i = 0; i < all.size(); i++) {
            View v = all.get(i);
            if (v instanceof EasyRecyclerView && v.isShown()) {
                return (EasyRecyclerView) v;
            }
            if (v instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) {
                    all.add(((ViewGroup) v).getChildAt(c));
                }
            }
        }
        throw new AssertionError("no list shown");
    }

    /** Waits until the list shows the order and returns its row. */
    static int rowOf(EasyRecyclerView list, final String orderId) {
        // Every poll rescans all items; if the order appears more than once, the last match wins.
        // Every item must be a MyOrder, or the cast throws.
        final RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) list.getAdapter();
        final int[] row = {-1};
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (orderId.equals(((MyOrder) adapter.getItem(i)).getOrderId())) {
                        row[0] = i;
                    }
                }
                return row[0] >= 0;
            }
        });
        return row[0];
    }

    static void tapRow(EasyRecyclerView list, int position) {
        // Scrolls and then idles the main looper, so the RecyclerView lays out and binds a holder
        // at that position before findViewHolderForAdapterPosition looks it up.
        RecyclerView rv = list.getRecyclerView();
        rv.scrollToPosition(position);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        click(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    static CreateOrderActivity2 openCreate(String from) {
        // The location is set before the screen opens; from is passed as EXTRA_FROM.
        GlobalApp.currentLatLng = new LatLng(43.6453, -79.3806);
        GlobalApp.currentCountry = "Canada";
        return open(CreateOrderActivity2.class, new Intent().putExtra(CreateOrderActivity2.EXTRA_FROM, from));
    }

    /** Step 1: times from the pickers, both addresses from the chooser, names and phones. */
    static void fillStepOne(CreateOrderActivity2 create) throws Exception {
        click(create, R.id.tv_goods_time_getTime);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The month wheel is turned one item past its current one, then the pick-up picker is
        // submitted. The finish-time picker is submitted with what it opens on.
        WheelView first = (WheelView) picker.findViewById(R.id.month);
        turn(first, first.getCurrentItem() + 1);
        click(picker.findViewById(R.id.pickerview_submit));
        click(create, R.id.tv_goods_time_finTime);
        ShadowDialog.getLatestDialog().findViewById(R.id.pickerview_submit).performClick();
        chooseAddress(create, R.id.tv_goods_sender_address, "Union Station, 65 Front St W", 43.6453, -79.3806);
        chooseAddress(create, R.id.tv_goods_receiver_address, "CN Tower, 290 Bremner Blvd", 43.6426, -79.3871);
        type(create, R.id.et_goods_sender, "Ann");
        type(create, R.id.et_goods_sender_phone, "4165550100");
        type(create, R.id.et_goods_receiver, "Bob");
        type(create, R.id.et_goods_receiver_phone, "5145550100");
        // Moves to step two, then lets the screen settle before the next step's views are used.
        click(create, R.id.btn_send_next_step);
        settle();
    }

    /** Step 2: goods, weight (waits for its price), reward, one photo and the terms. */
    static void fillStepTwo(CreateOrderActivity2 create, String name, String weight, String reward) throws Exception {
        type(create, R.id.et_send_goods_name, name);
        EditText w = (EditText) create.findViewById(R.id.et_send_goods_weight);
        // The order matters: focus enters the weight field before the text is set and moves to the
        // reward field after. The test then waits for the reference price to end in "C$".
        w.requestFocus();
        w.setText(weight);
        create.findViewById(R.id.et_send_goods_money).requestFocus();
        final TextView price = (TextView) create.findViewById(R.id.referencePrice);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return price.getText().toString().endsWith("C$");
            }
        });
        type(create, R.id.et_send_goods_money, reward);
        pickPhoto(create);
        ((CheckBox) create.findViewById(R.id.cb_rule)).setChecked(true);
        // Drops the screens started by the photo pick and earlier steps, so the next follow() sees
        // only the screen opened by submitting.
        forgetStarted(create);
    }

    static void pickPhoto(final CreateOrderActivity2 create) throws Exception {
        // Grants the camera, taps the first grid cell and opens the started intent as the gallery
        // proxy. It answers the proxy's chooser with the file Uri of an 8×8 JPEG in the cache,
        // then waits until the first picture entry has a non-empty fid.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        GridView grid = (GridView) create.findViewById(R.id.gridview);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GalleryProxyActivity proxy = open(GalleryProxyActivity.class, next);
        ShadowActivity.IntentForResult chooser = Shadows.shadowOf(proxy).getNextStartedActivityForResult();
        File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "goods.jpg");
        // Writes a real, decodable JPEG rather than an empty file; try-with-resources closes it
        // before the result is delivered.
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Shadows.shadowOf(proxy).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return create.getPicPath().get(0).getFid() != null && !create.getPicPath().get(0).getFid().isEmpty();
            }
        });
    }

    /** Opens the address chooser from the field and hands back its result as the chooser returns it. */
    static void chooseAddress(Activity create, int field, String address, double lat, double lng) {
        // Checks that the started screen is ChooseAddressWebActivity, then returns the "address"
        // string and a "location" LatLng under the extra names the screen reads.
        click(create, field);
        ShadowActivity.IntentForResult chooser = Shadows.shadowOf(create).getNextStartedActivityForResult();
        assertEquals(ChooseAddressWebActivity.class.getName(), chooser.intent.getComponent().getClassName());
        Shadows.shadowOf(create).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().putExtra("address", address).putExtra("location", new LatLng(lat, lng)));
    }

    /** Turns a picker wheel to an item, as a fling that stops there does. */
    static void turn(WheelView wheel, int index) throws Exception {
        // setCurrentItem moves the wheel. The selection callback is then called by hand through
        // the private "listener" field with the same index, so the picker records that item.
        wheel.setCurrentItem(index);
        Field f = WheelView.class.getDeclaredField("listener");
        f.setAccessible(true);
        ((OnItemSelectedListener) f.get(wheel)).onItemSelected(index);
    }

    /** Drops the screens started so far (Robolectric keeps one list for all), so follow() sees the next. */
    static void forgetStarted(Activity a) {
        // Each getNextStartedActivity call removes one intent from the shadow's queue, so looping
        // until null empties it.
        while (Shadows.shadowOf(a).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** A tap; then a second passes, as ButterKnife's and the app's double-tap guards wait for. */
    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void click(View v) {
        // performClick returns true only when a click listener ran, so tapping a view with none
        // fails the test. The looper then idles one second.
        assertTrue(v.performClick());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Sets the text directly, without key events.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
