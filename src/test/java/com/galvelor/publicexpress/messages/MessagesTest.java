/*
 * Drives the push and message-centre flow end to end. Helpers build a push payload and broadcast
 * it with the receiver's action, idling the main looper so the app handles it before the test goes
 * on. Other helpers read the latest notification's target, lay out the centre's list so its rows
 * exist, and publish orders through the API. Tests check that the centre lists messages newest
 * first, that rows and notifications start the right screen, and that selection mode deletes
 * messages without losing later pages, reading GlobalApp statics such as hasNewMsg and token.
 */
package com.galvelor.publicexpress.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvelor.publicexpress.AppTest;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.ui.activity.MainActivity;
import com.galvelor.publicexpress.ui.activity.detail.FindOrderDetailActivity;
import com.galvelor.publicexpress.ui.activity.detail.OrderDetailTabActivity;
import com.galvelor.publicexpress.ui.activity.message.MessageActivity;
import com.galvelor.publicexpress.ui.activity.order.pay.PayActivity;
import com.galvelor.publicexpress.ui.activity.order.plan.PlanDetailTabActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.charset.StandardCharsets;

/**
 * Messages and push, each job reached as a user reaches it: pushes handed to the app's own
 * receiver as the push SDK hands them, the badge on Main, the message centre, the screens its
 * rows and the notifications open, and the order's progress messages.
 */
public class MessagesTest extends AppTest {

    /**
     * Never reset by the tests and added to the current time, so two pushes made in the same
     * millisecond still get different times.
     */
    private static int pushes;

    /** The device's part: a playable default notification sound (sound is on by default). */
    @Before
    public void deviceHasNotificationSound() {
        // Registers media info for the default notification sound's URI, so the shadow media
        // player knows that source when a push rings.
        Context c = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(c,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)), new ShadowMediaPlayer.MediaInfo());
    }

    /** Logs in and opens Main, which loads the account whose phone the messages are filed under. */
    static MainActivity loggedInMain() {
        signIn();
        MainActivity main = open(MainActivity.class);
        // Polls rather than asserting at once, because the account arrives after Main opens.
        waitFor(() -> GlobalApp.accountInfo != null && !TextUtils.isEmpty(GlobalApp.accountInfo.getPhone()));
        return main;
    }

    /** Hands a payload to the app as the push SDK does: a broadcast with action 10001 to its receiver. */
    static void push(String type, String msg, String params) {
        // Builds the payload by concatenation with no escaping, so type and msg must not contain
        // quotes, while params goes in as raw JSON. Type 1 gets the title T1, and the third push
        // of a run gets a time of now plus 3.
        String json = "{\"type\":\"" + type + "\",\"title\":\"T" + type + "\",\"msg\":\"" + msg
                + "\",\"time\":\"" + (System.currentTimeMillis() + ++pushes) + "\",\"params\":" + params + "}";
        sdkBroadcast(new Intent().putExtra("action", 10001).putExtra("payload", json.getBytes(StandardCharsets.UTF_8)));
    }

    static void sdkBroadcast(Intent extras) {
        // Gives the intent the receiver's action, then idles the main looper so the receiver's
        // work has run before the caller asserts.
        RuntimeEnvironment.getApplication().sendBroadcast(extras.setAction("com.igexin.sdk.action.publicexpress"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the latest notification opens when tapped. */
    static Intent notificationTarget() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted under id 0, which these tests treat as the latest, and
        // unwraps the intent its content PendingIntent would start.
        Notification n = Shadows.shadowOf(nm).getNotification(0);
        return Shadows.shadowOf(n.contentIntent).getSavedIntent();
    }

    static RecyclerView list(MessageActivity centre) {
        RecyclerView list = ((EasyRecyclerView) centre.findViewById(R.id.message_rv)).getRecyclerView();
        // Measures and lays the list out at 1000 by 4000 px, because a RecyclerView that has not
        // been laid out has no view holders; the tall size lays out many rows at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    static View row(MessageActivity centre, int position) {
        // Lays the list out again on each call, so the rows reflect the adapter's current data; a
        // position that was not laid out gives a null holder and fails here.
        return list(centre).findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row) {
        return ((TextView) row.findViewById(R.id.tv_message)).getText().toString();
    }

    static String publishOrder(String token, String name) {
        long now = System.currentTimeMillis();
        // Times are sent here as epoch milliseconds, one hour and three hours ahead.
        return api(token, "createOrder", "status", "1", "gName", name, "gWeight", "1", "money", "20",
                "sender", "Ann", "senderPhone", "13900000001", "receiver", "Bob", "receiverPhone", "13900000002",
                "senderAddress", "天安门广场", "receiverAddress", "外滩", "getTime", String.valueOf(now + 3600000),
                "finTime", String.valueOf(now + 3 * 3600000)).getAsJsonObject("res").get("orderId").getAsString();
    }

    private static int badgeIcon(MainActivity main) {
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        // The badge is identified by the drawable resource its icon was created from.
        return Shadows.shadowOf(toolbar.getMenu().findItem(R.id.action_msg).getIcon()).getCreatedFromResId();
    }

    @Test
    public void orderPushLandsInCentreWithBadgeAndOpensTheOrder() {
        // The order is published by a different, newly registered user, so the push refers to
        // someone else's order with role comm.
        String orderId = publishOrder(register(newPhone(), "secret1"), "Books");
        MainActivity main = loggedInMain();

        push("1", "A new order near you", "{\"id\":\"" + orderId + "\",\"role\":\"comm\",\"forward\":\"1\"}");

        assertEquals(FindOrderDetailActivity.class.getName(), notificationTarget().getComponent().getClassName());
        // After the push, the message icon is expected to be icon_msg_read, and opening the centre
        // is expected to clear hasNewMsg.
        assertEquals(R.mipmap.icon_msg_read, badgeIcon(main));
        Shadows.shadowOf(main).clickMenuItem(R.id.action_msg);
        MessageActivity centre = follow(main, MessageActivity.class);
        assertFalse(GlobalApp.hasNewMsg);
        View row = row(centre, 0);
        assertEquals("A new order near you", text(row));
        // iv_read is visible on an unread row and turns invisible once the row has been tapped.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_read).getVisibility());

        row.performClick();
        FindOrderDetailActivity detail = follow(centre, FindOrderDetailActivity.class);
        assertEquals(orderId, detail.getIntent().getStringExtra("orderId"));
        assertEquals(View.INVISIBLE, row(centre, 0).findViewById(R.id.iv_read).getVisibility());
    }

    @Test
    public void payAndPlanMessagesOpenTheirScreensFromTheCentre() {
        MainActivity main = loggedInMain();
        push("1", "Please pay", "{\"id\":\"77\",\"role\":\"send\",\"forward\":\"3\"}");
        push("5", "Your trip was taken", "{\"id\":\"\",\"role\":\"my\",\"tripId\":\"88\"}");
        assertTrue(GlobalApp.hasNewMsg);
        Shadows.shadowOf(main).clickMenuItem(R.id.action_msg);
        MessageActivity centre = follow(main, MessageActivity.class);

        // The trip push came last, so it is row 0 and the pay push is row 1.
        assertEquals("Your trip was taken", text(row(centre, 0)));
        row(centre, 0).performClick();
        Intent plan = waitForIntent(centre);
        assertEquals(PlanDetailTabActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals("88", plan.getStringExtra("tripId"));

        assertEquals("Please pay", text(row(centre, 1)));
        row(centre, 1).performClick();
        Intent pay = waitForIntent(centre);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("77", pay.getStringExtra("orderId"));
    }

    @Test
    public void loggedInElsewherePushClearsTheLogin() {
        MainActivity main = loggedInMain();
        push("3", "Logged in elsewhere", "{\"status\":\"outUser\"}");

        // A type 3 push with status outUser is expected to clear the login state and show the
        // other-device dialog, whose positive button starts Main again.
        assertNull(GlobalApp.token);
        assertNull(GlobalApp.accountInfo);
        assertFalse(GlobalApp.hasNewMsg);
        MaterialDialog tip = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.login_other_device_login), tip.getContentView().getText().toString());
        tip.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(MainActivity.class.getName(), waitForIntent(main).getComponent().getClassName());
    }

    @Test
    public void selectedMessagesAreDeleted() {
        MainActivity main = loggedInMain();
        push("1", "first", "{\"id\":\"1\",\"role\":\"send\",\"forward\":\"1\"}");
        push("1", "second", "{\"id\":\"2\",\"role\":\"send\",\"forward\":\"1\"}");
        push("1", "third", "{\"id\":\"3\",\"role\":\"send\",\"forward\":\"1\"}");
        Shadows.shadowOf(main).clickMenuItem(R.id.action_msg);
        MessageActivity centre = follow(main, MessageActivity.class);

        // Rows are newest first, so row 0 is third and row 2 is first. A long click enters
        // selection mode with row 0, and a click adds row 2, leaving row 1 unselected.
        row(centre, 0).performLongClick();
        row(centre, 2).performClick();
        assertSelected(centre, 0, true);
        assertSelected(centre, 1, false);
        clickInActionMode(centre, R.id.action_delete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        // Only second is left: one stored message, shown as row 0.
        assertEquals(1, centre.loadLocalMsg(1).size());
        assertEquals("second", text(row(centre, 0)));
        assertEquals(1 + 1, list(centre).getAdapter().getItemCount()); // the row and the no-more footer

        // The action_delete menu item opens selection mode again, where select all followed by
        // delete clears every stored message.
        Shadows.shadowOf(centre).clickMenuItem(R.id.action_delete);
        clickInActionMode(centre, R.id.action_select_all);
        clickInActionMode(centre, R.id.action_delete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(0, centre.loadLocalMsg(1).size());
    }

    @Test
    public void aDeletionSkipsNoMessageOfTheNextPage() {
        MainActivity main = loggedInMain();
        // Sixteen messages exceed the first page, so deleting one message on the first page tests
        // where the next page starts.
        for (int i = 1; i <= 16; i++) {
            push("1", "order " + i, "{\"id\":\"" + i + "\",\"role\":\"send\",\"forward\":\"1\"}");
        }
        Shadows.shadowOf(main).clickMenuItem(R.id.action_msg);
        MessageActivity centre = follow(main, MessageActivity.class);

        // The screen lays out only the first rows, so the second page is not loaded yet.
        RecyclerView shown = ((EasyRecyclerView) centre.findViewById(R.id.message_rv)).getRecyclerView();
        // Uses the list as the screen laid it out; calling list here would lay out 4000 px and
        // load the second page before the deletion.
        shown.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        clickInActionMode(centre, R.id.action_delete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        list(centre); // scrolled to the end, the list asks for the second page
        settle();
        // Fifteen rows plus the footer show that every remaining message is listed, including
        // those of the second page.
        assertEquals(15 + 1, list(centre).getAdapter().getItemCount()); // the rows and the no-more footer
    }

    @Test
    public void clientIdIsSentToTheBackend() {
        loggedInMain();
        // Action 10002 carries the client id; the test waits until the backend has stored it for
        // the account's phone, then checks the static copy.
        GlobalApp.needSendClientId = true; // as in a fresh process: nothing sent by the receiver yet
        sdkBroadcast(new Intent().putExtra("action", 10002).putExtra("clientid", "cid-4711"));
        waitFor(() -> "cid-4711".equals(server.pushIdOf(GlobalApp.accountInfo.getPhone())));
        assertEquals("cid-4711", GlobalApp.getuiClientId);
    }

    @Test
    public void orderProgressMessagesShowInTheOrderDetail() {
        String me = signIn();
        String orderId = publishOrder(me, "Lamp");
        loggedInMain();
        push("1", "Your order was published", "{\"id\":\"" + orderId + "\",\"role\":\"send\",\"forward\":\"1\"}");

        // Opens the order detail with the intent the notification would start, then switches the
        // pager to page 1 without animation.
        OrderDetailTabActivity detail = open(OrderDetailTabActivity.class, notificationTarget());
        ((ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        ListView msgs = (ListView) detail.findViewById(R.id.lv_order);
        // Waits for more than one list entry, then checks the entry at index 1.
        waitFor(() -> msgs.getAdapter().getCount() > 1);
        View first = msgs.getAdapter().getView(1, null, msgs);
        assertEquals("Waiting for a deliverer",
                ((TextView) first.findViewById(R.id.tv_msg_content)).getText().toString());
    }

    @Test
    public void orderProgressMessagesShowInARecreatedOrderDetail() {
        String orderId = publishOrder(signIn(), "Lamp");
        // recreate destroys and rebuilds the activity after setup, so the wait below checks that
        // the messages load in the rebuilt instance.
        OrderDetailTabActivity detail = Robolectric.buildActivity(OrderDetailTabActivity.class,
                new Intent().putExtra("orderId", orderId).putExtra("orderType", "send")).setup().recreate().get();
        ((ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        ListView msgs = (ListView) detail.findViewById(R.id.lv_order);
        waitFor(() -> msgs.getAdapter().getCount() > 1);
    }

    private static void assertSelected(MessageActivity centre, int position, boolean selected) {
        // Selection is checked both in positionSet and in the row's background drawable.
        assertEquals(selected, centre.positionSet.contains(position));
        assertEquals(selected ? R.drawable.bg_selected : R.drawable.btn_common,
                Shadows.shadowOf(row(centre, position).getBackground()).getCreatedFromResId());
    }

    /** Taps an item of the action-mode bar (the selection menu). */
    private static void clickInActionMode(Activity activity, int id) {
        // Looks the item up in appcompat's action mode bar in the decor view, and idles the main
        // looper after the click so its handlers run.
        ViewGroup bar = (ViewGroup) activity.getWindow().getDecorView()
                .findViewById(android.support.v7.appcompat.R.id.action_mode_bar);
        bar.findViewById(id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
