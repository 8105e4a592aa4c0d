/*
 * Exercises the trip-plan screens: the plan hall and its filter, publishing a plan, asking a
 * traveller to carry an order, and managing one's own plan. Each test sets up accounts, plans and
 * orders through api calls and puts the app in an account's session with logIn. It drives the
 * screens with taps that let the main looper run around each one, then follows the activities they
 * start. Results are checked on screen, by polling lists, dialogs and toasts, and on the server
 * through the trip-plan endpoints. The helpers below share the static uniq counter, which keeps
 * addresses and goods names apart so rows left by other tests are not mistaken for this test's
 * own.
 */
package com.galvelor.publicexpress.plans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.lib.WheelView;
import com.galvelor.publicexpress.AppTest;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.plan.TripPlan;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.ui.activity.MainActivity;
import com.galvelor.publicexpress.ui.activity.auth.LoginActivity;
import com.galvelor.publicexpress.ui.activity.common.ChooseAddressWebActivity;
import com.galvelor.publicexpress.ui.activity.common.CommonSuccessActivity;
import com.galvelor.publicexpress.ui.activity.detail.FindOrderDetailActivity;
import com.galvelor.publicexpress.ui.activity.order.plan.CreatePlanActivity;
import com.galvelor.publicexpress.ui.activity.order.plan.FindPlanFilterActivity;
import com.galvelor.publicexpress.ui.activity.order.plan.PlanDetailTabActivity;
import com.galvelor.publicexpress.ui.activity.order.plan.PlanTabActivity;
import com.galvelor.publicexpress.ui.activity.order.plan.carry.CarryListActivity;
import com.galvelor.publicexpress.ui.activity.order.plan.detail.PlanDetailActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Trip plans: the hall, the filter, publishing, asking a traveller to carry, managing my plan. */
public class PlanTest extends AppTest {

    /* ---------------- E3 publish a trip plan ---------------- */

    @Test
    public void delivererPublishesAPlan() {
        // A fresh deliverer has no plans yet, so the first entry of myPlans afterwards can only be
        // the one published here.
        String token = deliverer();
        String uniq = uniq();
        PlanTabActivity hall = openHall(token);
        // The top-right button switches the hall to the my tab, whose next-step button opens the
        // create screen.
        click(hall, R.id.btn_top_right);
        settle();
        click(hall, R.id.btn_send_next_step);
        CreatePlanActivity create = follow(hall, CreatePlanActivity.class);
        chooseAddress(create, R.id.trip_line_start_address, "Toronto " + uniq, 43.645, -79.38);
        chooseAddress(create, R.id.trip_line_end_address, "Ottawa " + uniq, 45.42, -75.69);
        click(create, R.id.trip_line_start_time);
        submitPicker();
        click(create, R.id.trip_line_end_time);
        submitPicker();
        // Position 1 of the tool list must be the car, as the label assertion and the server's
        // "car" value both confirm.
        chooseTool(create, 1);
        assertEquals(create.getString(R.string.plan_transport_by_car), text(create, R.id.tv_transport_tool));
        ((EditText) create.findViewById(R.id.et_desc)).setText("room for two boxes");
        click(create, R.id.btn_sure);
        waitForToast(create.getString(R.string.common_tip_save_success));
        assertTrue(create.isFinishing());

        JsonObject plan = myPlans(token).get(0).getAsJsonObject();
        assertEquals("Toronto " + uniq, plan.get("beginAddr").getAsString());
        assertEquals("Ottawa " + uniq, plan.get("endAddr").getAsString());
        // The screen sends the tool as a code ("car") rather than as the displayed label.
        assertEquals("car", plan.get("tool").getAsString());
        // beginJd is the start longitude handed back by chooseAddress, returned by the server as a
        // string.
        assertEquals("-79.38", plan.get("beginJd").getAsString());
        assertEquals("room for two boxes", plan.get("info").getAsString());
        // Both pickers were confirmed without being moved, and the plan they produce runs exactly
        // 15 minutes, 900000 ms, from begin to end.
        assertEquals(15 * 60 * 1000L, plan.get("endTime").getAsLong() - plan.get("beginTime").getAsLong());
        // Back in the hall, my tab has reloaded with the new plan.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The row text is read from the laid-out rows, so the new plan counts only once
                // the reloaded my tab has drawn it.
                return rowTexts(hall).contains("Toronto " + uniq);
            }
        });
    }

    /** The end time can't be chosen first, and a later start clears an end that now lies before it. */
    @Test
    public void endTimeBeforeStartIsRefused() {
        String token = deliverer();
        // Opened directly with logIn rather than through the hall, so no main screen runs first.
        logIn(token);
        CreatePlanActivity create = open(CreatePlanActivity.class);
        chooseAddress(create, R.id.trip_line_start_address, "Toronto " + uniq(), 43.645, -79.38);
        chooseAddress(create, R.id.trip_line_end_address, "Ottawa " + uniq(), 45.42, -75.69);
        chooseTool(create, 1);
        // Tapping the end time before any start is chosen must only toast and leave the end empty.
        click(create, R.id.trip_line_end_time);
        assertToast(create.getString(R.string.create_plan_input_start_date_first));
        assertEquals("", text(create, R.id.tv_endDate));

        click(create, R.id.trip_line_start_time);
        submitPicker();
        click(create, R.id.trip_line_end_time);
        submitPicker();
        String end = text(create, R.id.tv_endDate);
        assertFalse(end.isEmpty());
        // The start moves a day on, past the end chosen: the end is cleared and nothing is sent.
        click(create, R.id.trip_line_start_time);
        // The day wheel of the start picker is dragged one row, which moves the start past the end
        // confirmed just before.
        dragWheelOneOn((WheelView) ShadowDialog.getLatestDialog().findViewById(com.bigkoo.pickerview.R.id.day));
        submitPicker();
        assertEquals("", text(create, R.id.tv_endDate));
        click(create, R.id.btn_sure);
        assertToast(create.getString(R.string.create_plan_end_time));
        settle();
        assertFalse(create.isFinishing());
        // No plan on the server confirms that the refused form sent nothing.
        assertEquals(0, myPlans(token).size());
    }

    /* ---------------- E1 hall, E2 filter ---------------- */

    @Test
    public void hallListsOthersPlansAndFilterNarrowsThem() {
        String traveller = deliverer();
        String uniq = uniq();
        // soon is two minutes from now; the Laval plan starts three days later, so a start-date
        // filter can tell it apart.
        long soon = System.currentTimeMillis() + 2 * 60 * 1000L;
        publishPlan(traveller, "Toronto " + uniq, "Ottawa " + uniq, "car", soon);
        publishPlan(traveller, "Laval " + uniq, "Quebec " + uniq, "train", soon + 3 * 24 * 3600 * 1000L);
        publishPlan(traveller, "Montreal " + uniq, "Quebec " + uniq, "train", soon);
        // The hall is opened as another fresh account, because the hall tab lists other people's
        // plans.
        PlanTabActivity hall = openHall(register(newPhone(), "secret1"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // plansListed reads the adapter's data, so plans scrolled out of view still count.
                String plans = plansListed(hall);
                return plans.contains("Toronto " + uniq) && plans.contains("Montreal " + uniq) && plans.contains("Laval " + uniq);
            }
        });

        menu(hall, R.id.action_settings);
        FindPlanFilterActivity filter = follow(hall, FindPlanFilterActivity.class);
        ((EditText) filter.findViewById(R.id.et_departure)).setText(uniq);
        // Position 7 is expected to be the train, leaving the Montreal trip the only one matching
        // on both tool and start date.
        chooseTool(filter, 7);
        click(filter, R.id.trip_line_start_time);
        submitPicker();
        menu(filter, R.id.action_search);
        // Search brings back the hall the filter was opened from (clearing the filter above it),
        // which shows only the train trip.
        Intent back = waitForIntent(filter);
        assertEquals(PlanTabActivity.class.getName(), back.getComponent().getClassName());
        // A single-task launch reuses the hall already open, which is why the same hall object is
        // polled for the filtered list.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, launchMode(filter, back));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String plans = plansListed(hall);
                return plans.contains("Montreal " + uniq) && !plans.contains("Toronto " + uniq) && !plans.contains("Laval " + uniq);
            }
        });
    }

    /** The my tab lists only a deliverer's plans; anyone else is offered the deliverer application. */
    @Test
    public void myTabIsForDeliverers() {
        // A freshly registered account has not applied to deliver, so the my tab is refused with a
        // dialog.
        PlanTabActivity hall = openHall(register(newPhone(), "secret1"));
        click(hall, R.id.btn_top_right);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // The dialog is identified by its text, gathered from every TextView in its
                // window.
                return d.isShowing() && hasText(d.getWindow().getDecorView(), hall.getString(R.string.find_order_must_be_deliver));
            }
        });

        String traveller = deliverer();
        String uniq = uniq();
        publishPlan(traveller, "Halifax " + uniq, "Moncton " + uniq, "ship");
        // The second hall belongs to an approved deliverer, so the same tap shows their plans.
        PlanTabActivity mine = openHall(traveller);
        click(mine, R.id.btn_top_right);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowTexts(mine).contains("Halifax " + uniq);
            }
        });
    }

    /* ---------------- E4 see a plan, E5 send my orders to it ---------------- */

    @Test
    public void senderAsksTravellerToCarryAnOrder() {
        String traveller = deliverer();
        String uniq = uniq();
        String tripId = publishPlan(traveller, "Toronto " + uniq, "Ottawa " + uniq, "car");
        String sender = register(newPhone(), "secret1");
        // The sender publishes an open order, which is what the carry list offers to send.
        String orderId = openOrder(sender, "Books " + uniq);

        PlanTabActivity hall = openHall(sender);
        clickRow(hall, "Toronto " + uniq);
        PlanDetailActivity detail = follow(hall, PlanDetailActivity.class);
        waitForText(detail, R.id.tv_from_value, "Toronto " + uniq);
        assertEquals("Ottawa " + uniq, text(detail, R.id.tv_to_value));
        // The detail shows the tool as its label, not as the "car" code the server stores.
        assertEquals(detail.getString(R.string.plan_transport_by_car), text(detail, R.id.trip_detail_tool));

        click(detail, R.id.btn_send_next_step);
        CarryListActivity carry = follow(detail, CarryListActivity.class);
        menu(carry, R.id.action_submit);
        // Submitting with no row selected is refused with a toast.
        assertToast(carry.getString(R.string.carry_select_one_before_submit));
        clickRow(carry, "Books " + uniq);
        menu(carry, R.id.action_submit);
        follow(carry, CommonSuccessActivity.class);

        JsonArray asked = api(traveller, "tripPlanMsgList", "tripId", tripId, "page", "1", "pageSize", "10")
                .getAsJsonObject("res").getAsJsonArray("msgList");
        // Exactly one request, for this order, reaches the traveller's message list for the trip.
        assertEquals(1, asked.size());
        assertEquals(orderId, asked.get(0).getAsJsonObject().get("orderId").getAsString());
    }

    /** Asking needs an account: a guest sees the plan, and "please carry" leads to the login. */
    @Test
    public void guestIsSentToLogIn() {
        String uniq = uniq();
        String tripId = publishPlan(deliverer(), "Toronto " + uniq, "Ottawa " + uniq, "car");
        // No logIn is done here before the detail is opened.
        PlanDetailActivity detail = open(PlanDetailActivity.class, new Intent().putExtra("tripId", tripId));
        waitForText(detail, R.id.tv_from_value, "Toronto " + uniq);
        click(detail, R.id.btn_send_next_step);
        follow(detail, LoginActivity.class);
    }

    /** Own trip and a cancelled trip are refused with a toast each, and nothing is sent. */
    @Test
    public void ownOrCancelledTripIsRefused() {
        String traveller = deliverer();
        String uniq = uniq();
        String tripId = publishPlan(traveller, "Toronto " + uniq, "Ottawa " + uniq, "car");
        openOrder(traveller, "Shoes " + uniq);
        // The traveller's own order is shown in the carry list for their own trip, so the own-trip
        // refusal can be exercised.
        logIn(traveller);
        CarryListActivity carry = open(CarryListActivity.class, new Intent().putExtra("tripId", tripId));
        clickRow(carry, "Shoes " + uniq);
        menu(carry, R.id.action_submit);
        // The refusal toasts are matched by their literal text, since no string resource is used
        // for them.
        waitForToast("不能发给自己的行程");
        assertNull(Shadows.shadowOf(carry).getNextStartedActivity());
        // The trip is cancelled through the api before a second account tries to use it.
        assertEquals(1, api(traveller, "tripPlanCancel", "tripId", tripId).get("ret").getAsInt());
        String sender = register(newPhone(), "secret1");
        openOrder(sender, "Hats " + uniq);
        logIn(sender);
        CarryListActivity late = open(CarryListActivity.class, new Intent().putExtra("tripId", tripId));
        clickRow(late, "Hats " + uniq);
        menu(late, R.id.action_submit);
        waitForToast("行程失效");
        assertNull(Shadows.shadowOf(late).getNextStartedActivity());
        // An empty message list proves neither refused submit was sent.
        assertEquals(0, api(traveller, "tripPlanMsgList", "tripId", tripId, "page", "1", "pageSize", "10")
                .getAsJsonObject("res").getAsJsonArray("msgList").size());
    }

    /* ---------------- E6 manage my plan ---------------- */

    @Test
    public void travellerSeesRequestAndOpensTheOrder() {
        String traveller = deliverer();
        String uniq = uniq();
        String tripId = publishPlan(traveller, "Toronto " + uniq, "Ottawa " + uniq, "car");
        String sender = register(newPhone(), "secret1");
        String orderId = openOrder(sender, "Lamp " + uniq);
        // The request is sent through the api, so the traveller's screens start with one pending
        // message.
        assertEquals(1, api(sender, "tripPlanSendMsg", "orderId", orderId, "tripId", tripId).get("ret").getAsInt());

        MainActivity main = openMain(traveller);
        // This time the plan hall is reached through a different tile on the main screen.
        click(main, R.id.rl_create_plan);
        PlanTabActivity hall = follow(main, PlanTabActivity.class);
        clickRow(hall, "Toronto " + uniq);
        PlanDetailTabActivity plan = follow(hall, PlanDetailTabActivity.class);
        waitForText(plan, R.id.tv_from_value, "Toronto " + uniq);
        // Tab 1 carries a badge view whose count must show the one request.
        View badge = plan.tabLayout.getTabAt(1).getCustomView();
        assertEquals(View.VISIBLE, badge.findViewById(R.id.msg_layout).getVisibility());
        assertEquals("1", ((TextView) badge.findViewById(R.id.msg_num)).getText().toString());

        plan.tabLayout.getTabAt(1).select();
        // Selecting the tab starts a page scroll; running frames completes it, so the request list
        // becomes the visible one that clickRow searches.
        frames(plan.viewPager);
        clickRow(plan, "Lamp " + uniq);
        FindOrderDetailActivity order = follow(plan, FindOrderDetailActivity.class);
        // The order screen must be opened for the requested order's id.
        assertEquals(orderId, order.getIntent().getStringExtra("orderId"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return hasText(order.getWindow().getDecorView(), "Lamp " + uniq);
            }
        });
    }

    /**
     * Cancelling needs a confirmation; afterwards the server reports status 1 and the reopened
     * plan hides its cancel button.
     */
    @Test
    public void travellerCancelsThePlan() {
        String traveller = deliverer();
        String uniq = uniq();
        String tripId = publishPlan(traveller, "Toronto " + uniq, "Ottawa " + uniq, "car");
        logIn(traveller);
        PlanDetailTabActivity plan = open(PlanDetailTabActivity.class, new Intent().putExtra("tripId", tripId));
        waitForText(plan, R.id.tv_from_value, "Toronto " + uniq);
        click(plan, R.id.btn_cancel);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitForToast(plan.getString(R.string.common_tip_operate_success));
        assertTrue(plan.isFinishing());
        assertEquals("1", api(traveller, "tripPlanInfo", "tripId", tripId).getAsJsonObject("res").get("status").getAsString());

        final PlanDetailTabActivity again = open(PlanDetailTabActivity.class, new Intent().putExtra("tripId", tripId));
        waitForText(again, R.id.tv_from_value, "Toronto " + uniq);
        assertEquals(View.GONE, again.findViewById(R.id.ll_btn_cancel).getVisibility());
    }

    /* ---------------- helpers ---------------- */

    private static int uniqs = 0;

    /**
     * Builds a tag from the counter and the low digits of nanoTime; the first call made when
     * nanoTime ends in 12345 gives "P1x12345". The counter keeps tags apart within a run.
     */
    private static String uniq() {
        return "P" + (++uniqs) + "x" + (System.nanoTime() % 100000);
    }

    /**
     * Reads the launch mode the package manager declares for the intent's target; a class it does
     * not know fails the test instead of throwing a checked exception.
     */
    private static int launchMode(Activity from, Intent intent) {
        try {
            return from.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers an account, applies to deliver and has the application approved; returns its token. */
    private static String deliverer() {
        String phone = newPhone();
        String token = register(phone, "secret1");
        // ret 1 means the application was stored; the review below then approves it for this
        // phone.
        assertEquals(1, api(token, "applyDeliverInfo", "firstName", "Li", "familyName", "Wang", "identity", "X1",
                "cardPic1", "a", "cardPic2", "b", "cardPic3", "c").get("ret").getAsInt());
        assertTrue(server.reviewDeliverer(phone, true));
        return token;
    }

    /** The app logged in as this account, located in Canada as MainActivity leaves it. */
    private static void logIn(String token) {
        // Both the saved token and the static GlobalApp.token are set, so code reading either one
        // sees this account.
        GlobalApp.instance.saveToken(token);
        GlobalApp.token = token;
        GlobalApp.currentLatLng = new LatLng(43.65, -79.38);
        GlobalApp.currentCountry = "Canada";
    }

    /** Opens the main screen as this account, leaving aside what it starts itself (the location permission). */
    private static MainActivity openMain(String token) {
        logIn(token);
        MainActivity main = open(MainActivity.class);
        settle();
        // Each call removes one started activity, so the loop empties the queue; a later follow
        // then sees only what the next tap starts.
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
            // drained
        }
        return main;
    }

    /** Opens the main screen as this account and taps the trip tile. */
    private static PlanTabActivity openHall(String token) {
        MainActivity main = openMain(token);
        click(main, R.id.main_trip_plan_layout);
        return follow(main, PlanTabActivity.class);
    }

    /**
     * The default start is one hour from now.
     */
    private static String publishPlan(String token, String from, String to, String tool) {
        return publishPlan(token, from, to, tool, System.currentTimeMillis() + 3600 * 1000L);
    }

    /**
     * The end is always one hour after the start. The trip id is taken from the first entry of
     * myPlans, so the new plan is expected to come first.
     */
    private static String publishPlan(String token, String from, String to, String tool, long start) {
        assertEquals(1, api(token, "tripPlan", "beginAddr", from, "endAddr", to, "beginTime", "" + start,
                "endTime", "" + (start + 3600 * 1000L), "tool", tool, "info", "").get("ret").getAsInt());
        return myPlans(token).get(0).getAsJsonObject().get("tripId").getAsString();
    }

    /**
     * Only the first page of 10 of this account's own plans is read.
     */
    private static JsonArray myPlans(String token) {
        return api(token, "tripPlanList", "page", "1", "pageSize", "10", "dataType", "my")
                .getAsJsonObject("res").getAsJsonArray("tripList");
    }

    /** Publishes an open order as this account; returns its id. */
    private static String openOrder(String token, String goods) {
        // Pickup is an hour from now and finish a day after pickup, both in epoch milliseconds.
        long get = System.currentTimeMillis() + 3600 * 1000L;
        JsonObject r = api(token, "createOrder", "status", "1", "gName", goods, "gWeight", "1", "money", "20",
                "sender", "Ann", "senderPhone", "4165550100", "receiver", "Bob", "receiverPhone", "6135550100",
                "senderAddress", "1 Front St, Toronto", "receiverAddress", "2 Wellington St, Ottawa",
                "getTime", "" + get, "finTime", "" + (get + 24 * 3600 * 1000L));
        assertEquals(1, r.get("ret").getAsInt());
        return r.getAsJsonObject("res").get("orderId").getAsString();
    }

    /** A tap as the user makes it: ButterKnife ignores a tap until the looper has run since the last. */
    private static void click(View v) {
        // Advancing the clock 600 ms before the tap lets the tap guard accept it; the idle
        // afterwards runs whatever the tap posted.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        v.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Menu items get the same 600 ms lead and the same idle afterwards as taps do.
     */
    private static void menu(Activity screen, int id) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Shadows.shadowOf(screen).clickMenuItem(id);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Polls until the view shows exactly this text, since screens fill their fields after loading.
     */
    private static void waitForText(final Activity screen, final int id, final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(screen, id));
            }
        });
    }

    /** Taps the address field, and returns the place as the address chooser returns it. */
    private static void chooseAddress(Activity screen, int field, String address, double lat, double lng) {
        click(screen, field);
        // The field must start the address chooser asking for coordinates only.
        Intent chooser = waitForIntent(screen);
        assertEquals(ChooseAddressWebActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals("TYPE_LATLNG_ONLY", chooser.getStringExtra("chooseType"));
        Intent data = new Intent().putExtra("address", address).putExtra("location", new LatLng(lat, lng));
        // The chooser's result is delivered straight to the screen with the address and a LatLng,
        // the way a real pick would return it.
        Shadows.shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, data);
        // The start field shows its address in tv_from and any other field in tv_to.
        assertEquals(address, text(screen, field == R.id.trip_line_start_address ? R.id.tv_from : R.id.tv_to));
    }

    /** Confirms the time picker on screen with the time it shows. */
    private static void submitPicker() {
        // The latest dialog is taken to be the picker just opened by the preceding tap.
        click(ShadowDialog.getLatestDialog().findViewById(com.bigkoo.pickerview.R.id.pickerview_submit));
    }

    /** Drags a picker wheel up by one row, letting the frames run until it settles. */
    private static void dragWheelOneOn(WheelView wheel) {
        // A fifth of the wheel's height is taken as one row. For a height of 500 the drag goes
        // from y 250 to 150, in two moves 300 ms apart.
        float row = wheel.getHeight() / 5f, x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, x, y - row / 2, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_MOVE, x, y - row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, y - row, 0));
        // The wheel settles by scrolling, which only advances when frames run.
        frames(wheel);
    }

    /** Runs half a second of frames of a scrolling view (Robolectric draws none by itself). */
    private static void frames(View scrolling) {
        // 30 frames of 16 ms make 480 ms of scrolling.
        for (int i = 0; i < 30; i++) {
            scrolling.computeScroll();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Opens the tool dialog and picks the row at this position (foot, car, ..., train). */
    private static void chooseTool(Activity screen, int position) {
        click(screen, R.id.trip_choose_tool);
        ListView tools = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // The idle lets the dialog's list set up before a row view is built from its adapter for
        // the click.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        tools.performItemClick(tools.getAdapter().getView(position, null, tools), position, position);
    }

    /** The departures of the plans in the list on screen, scrolled to or not. */
    private static String plansListed(Activity screen) {
        // Returns one begin address per line, or an empty string when no visible list is found.
        StringBuilder all = new StringBuilder();
        EasyRecyclerView list = list(screen);
        if (list != null) {
            for (Object plan : ((RecyclerArrayAdapter<?>) list.getAdapter()).getAllData()) {
                all.append(((TripPlan) plan).getBeginAddr()).append('\n');
            }
        }
        return all.toString();
    }

    private static String rowTexts(Activity screen) {
        return rowTexts(list(screen));
    }

    /** The list on screen: in a tab screen, the one of the page shown. */
    private static EasyRecyclerView list(Activity screen) {
        return visibleList(screen.getWindow().getDecorView());
    }

    /**
     * Depth-first, a hidden view ends the search in its subtree; the first EasyRecyclerView in
     * child order wins.
     */
    private static EasyRecyclerView visibleList(View v) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof EasyRecyclerView) {
            return (EasyRecyclerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EasyRecyclerView found = visibleList(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Only rows currently laid out as children are read, unlike plansListed, so rows scrolled out
     * of view are left out.
     */
    private static String rowTexts(EasyRecyclerView list) {
        StringBuilder all = new StringBuilder();
        if (list == null) {
            return "";
        }
        RecyclerView rv = list.getRecyclerView();
        for (int i = 0; i < rv.getChildCount(); i++) {
            collect(rv.getChildAt(i), all);
        }
        return all.toString();
    }

    private static void collect(View v, StringBuilder all) {
        // Buttons and edit fields are TextViews too, so their text is included.
        if (v instanceof TextView) {
            all.append(((TextView) v).getText()).append('\n');
        } else if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), all);
            }
        }
    }

    private static boolean hasText(View v, String text) {
        StringBuilder all = new StringBuilder();
        collect(v, all);
        // A substring match over the concatenated text, so the text may sit anywhere in the view.
        return all.toString().contains(text);
    }

    /** Waits for the row showing this text in the list on screen, and taps it. */
    private static void clickRow(final Activity screen, final String text) {
        // A one-element array carries the found row out of the anonymous Callable, whose captured
        // locals must be final.
        final View[] row = new View[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                EasyRecyclerView list = list(screen);
                if (list == null) {
                    return false;
                }
                RecyclerView rv = list.getRecyclerView();
                for (int i = 0; i < rv.getChildCount(); i++) {
                    if (hasText(rv.getChildAt(i), text)) {
                        row[0] = rv.getChildAt(i);
                        return true;
                    }
                }
                return false;
            }
        });
        // The tap is made only after waitFor returns, when the row is known to be set.
        click(row[0]);
    }
}
