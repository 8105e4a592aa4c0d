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

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import cn.finalteam.galleryfinal.GalleryProxyActivity;

/** The order jobs: publishing, the hall, taking and bargaining, the detail's actions, rating. */
public class OrdersTest extends AppTest {

    /* ---------------- jobs ---------------- */

    @Test
    public void publishesAnOrderInThreeSteps() throws Exception {
        String token = signIn();
        CreateOrderActivity2 create = openCreate("MySendOrderTabActivity");
        fillStepOne(create);
        fillStepTwo(create, "Books", "2", "30");
        click(create, R.id.btn_release_order_good);
        CommonSuccessActivity done = follow(create, CommonSuccessActivity.class);
        JsonObject list = api(token, "myOrderList", "type", "send", "status", "1", "page", "1", "pageSize", "10");
        JsonObject order = list.getAsJsonObject("res").getAsJsonArray("orderList").get(0).getAsJsonObject();
        assertEquals("Books", order.get("gName").getAsString());
    }

    /* ---------------- helpers ---------------- */

    private static CreateOrderActivity2 openCreate(String from) {
        GlobalApp.currentLatLng = new LatLng(43.6453, -79.3806);
        GlobalApp.currentCountry = "Canada";
        return open(CreateOrderActivity2.class, new Intent().putExtra(CreateOrderActivity2.EXTRA_FROM, from));
    }

    /** Step 1: times from the pickers, both addresses from the chooser, names and phones. */
    private static void fillStepOne(CreateOrderActivity2 create) throws Exception {
        click(create, R.id.tv_goods_time_getTime);
        Dialog picker = ShadowDialog.getLatestDialog();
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
        click(create, R.id.btn_send_next_step);
        settle();
    }

    /** Step 2: goods, weight (waits for its price), reward, one photo and the terms. */
    private static void fillStepTwo(CreateOrderActivity2 create, String name, String weight, String reward) throws Exception {
        type(create, R.id.et_send_goods_name, name);
        EditText w = (EditText) create.findViewById(R.id.et_send_goods_weight);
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
        forgetStarted(create);
    }

    private static void pickPhoto(final CreateOrderActivity2 create) throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        GridView grid = (GridView) create.findViewById(R.id.gridview);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GalleryProxyActivity proxy = open(GalleryProxyActivity.class, next);
        ShadowActivity.IntentForResult chooser = Shadows.shadowOf(proxy).getNextStartedActivityForResult();
        File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "goods.jpg");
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
    private static void chooseAddress(Activity create, int field, String address, double lat, double lng) {
        click(create, field);
        ShadowActivity.IntentForResult chooser = Shadows.shadowOf(create).getNextStartedActivityForResult();
        assertEquals(ChooseAddressWebActivity.class.getName(), chooser.intent.getComponent().getClassName());
        Shadows.shadowOf(create).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().putExtra("address", address).putExtra("location", new LatLng(lat, lng)));
    }

    /** Turns a picker wheel to an item, as a fling that stops there does. */
    private static void turn(WheelView wheel, int index) throws Exception {
        wheel.setCurrentItem(index);
        Field f = WheelView.class.getDeclaredField("listener");
        f.setAccessible(true);
        ((OnItemSelectedListener) f.get(wheel)).onItemSelected(index);
    }

    /** Drops the screens started so far (Robolectric keeps one list for all), so follow() sees the next. */
    private static void forgetStarted(Activity a) {
        while (Shadows.shadowOf(a).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** A tap; the looper then runs, as ButterKnife's click debouncing waits for it. */
    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static void click(View v) {
        assertTrue(v.performClick());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
