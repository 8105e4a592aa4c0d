/*
 * Pins down the rules behind push handling one at a time, reusing MessagesTest's helpers to push,
 * open Main, and read rows and the notification target. Each test sets up the state a rule depends
 * on, such as being logged in or out, having the centre open, or the vibrate setting. It then
 * checks the notification's intent, the stored rows, the hasNewMsg flag or the vibrator.
 */
package com.galvelor.publicexpress.messages;

import static com.galvelor.publicexpress.messages.MessagesTest.loggedInMain;
import static com.galvelor.publicexpress.messages.MessagesTest.notificationTarget;
import static com.galvelor.publicexpress.messages.MessagesTest.push;
import static com.galvelor.publicexpress.messages.MessagesTest.row;
import static com.galvelor.publicexpress.messages.MessagesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Vibrator;

import com.galvelor.publicexpress.AppTest;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.ui.activity.MainActivity;
import com.galvelor.publicexpress.ui.activity.detail.OrderDetailTabActivity;
import com.galvelor.publicexpress.ui.activity.message.MessageActivity;
import com.galvelor.publicexpress.ui.activity.order.pay.PayActivity;
import com.galvelor.publicexpress.ui.activity.order.plan.PlanDetailTabActivity;
import com.galvelor.publicexpress.ui.activity.order.plan.detail.PlanDetailActivity;
import com.galvelor.publicexpress.ui.activity.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

/** The rules the push jobs rest on: where a message leads (type, role, forward), what is kept, when it rings. */
public class PushRulesTest extends AppTest {

    /**
     * Repeats MessagesTest's sound setup, since these tests push too.
     */
    @Before
    public void deviceHasNotificationSound() {
        Context c = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(c,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)), new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * Checks that the target names the screen and carries value under the extra key.
     */
    private static void assertOpens(Class<?> screen, String extra, String value, Intent target) {
        assertEquals(screen.getName(), target.getComponent().getClassName());
        assertEquals(value, target.getStringExtra(extra));
    }

    @Test
    public void notificationOpensTheScreenForTypeRoleAndForward() {
        loggedInMain();
        // Type 1 order pushes: forward 1 or an empty forward opens the order detail, forward 3
        // opens the pay screen, and without a role the intent names no screen.
        push("1", "taken", "{\"id\":\"11\",\"role\":\"send\",\"forward\":\"1\"}");
        assertOpens(OrderDetailTabActivity.class, "orderType", "send", notificationTarget());
        push("1", "empty forward is detail", "{\"id\":\"12\",\"role\":\"rece\",\"forward\":\"\"}");
        assertOpens(OrderDetailTabActivity.class, "orderId", "12", notificationTarget());
        push("1", "to pay", "{\"id\":\"13\",\"role\":\"send\",\"forward\":\"3\"}");
        assertOpens(PayActivity.class, "orderId", "13", notificationTarget());
        push("1", "no role", "{\"id\":\"14\",\"forward\":\"1\"}");
        assertNull(notificationTarget().getComponent());

        // Type 5 plan pushes: role my opens the plan tab screen with tripId, and role comm opens
        // the plan detail with id as its tripId. With no id, nothing opens and the plan-missing
        // toast shows.
        push("5", "my trip", "{\"id\":\"21\",\"role\":\"my\",\"tripId\":\"22\"}");
        assertOpens(PlanDetailTabActivity.class, "tripId", "22", notificationTarget());
        push("5", "their trip", "{\"id\":\"23\",\"role\":\"comm\"}");
        assertOpens(PlanDetailActivity.class, "tripId", "23", notificationTarget());
        push("5", "trip without id", "{\"role\":\"comm\"}");
        assertNull(notificationTarget().getComponent());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.message_the_plan_not_exist),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void centreRowsOpenTheScreenForTypeRoleAndForward() {
        MainActivity main = loggedInMain();
        push("1", "taken", "{\"id\":\"31\",\"role\":\"rece\",\"forward\":\"1\"}");
        push("5", "their trip", "{\"id\":\"32\",\"role\":\"comm\"}");
        push("5", "trip without id", "{\"role\":\"my\"}");
        Shadows.shadowOf(main).clickMenuItem(R.id.action_msg);
        MessageActivity centre = follow(main, MessageActivity.class);

        // Drains the activities already started, so the later null check sees only what the row
        // click started.
        while (Shadows.shadowOf(centre).getNextStartedActivity() != null) {
            // screens started before (Main's permission request)
        }
        // Rows are newest first: row 0 is the trip without an id, which only shows a toast, row 1
        // is the other user's trip, and row 2 is the order.
        row(centre, 0).performClick();
        assertEquals(centre.getString(R.string.message_the_plan_not_exist), ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(centre).getNextStartedActivity());
        row(centre, 1).performClick();
        assertOpens(PlanDetailActivity.class, "tripId", "32", waitForIntent(centre));
        row(centre, 2).performClick();
        assertOpens(OrderDetailTabActivity.class, "orderType", "rece", waitForIntent(centre));
    }

    @Test
    public void laterOrderMessageReplacesTheEarlierOneOfTheSameOrder() {
        MainActivity main = loggedInMain();
        push("1", "taken", "{\"id\":\"41\",\"role\":\"send\",\"forward\":\"1\"}");
        push("5", "trip", "{\"id\":\"42\",\"role\":\"comm\"}");
        push("1", "picked up", "{\"id\":\"41\",\"role\":\"send\",\"forward\":\"1\"}");
        Shadows.shadowOf(main).clickMenuItem(R.id.action_msg);
        MessageActivity centre = follow(main, MessageActivity.class);

        // The second push for order 41 replaces the first, so two messages remain, with the
        // replacement at the top as the newest.
        assertEquals(2, centre.loadLocalMsg(1).size());
        assertEquals("picked up", text(row(centre, 0)));
        assertEquals("trip", text(row(centre, 1)));
    }

    @Test
    public void orderAndPlanPushesAreDroppedWhileLoggedOut() {
        // Main is opened without signing in, so the order and plan pushes post no notification and
        // raise no badge flag.
        open(MainActivity.class);
        push("1", "taken", "{\"id\":\"51\",\"role\":\"send\",\"forward\":\"1\"}");
        push("5", "trip", "{\"id\":\"52\",\"role\":\"comm\"}");
        assertNull(Shadows.shadowOf((android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0));
        assertFalse(GlobalApp.hasNewMsg);
    }

    @Test
    public void pushWhileTheCentreIsOpenShowsThereWithoutBadge() {
        MainActivity main = loggedInMain();
        Shadows.shadowOf(main).clickMenuItem(R.id.action_msg);
        MessageActivity centre = follow(main, MessageActivity.class);
        // With the centre open, the push appears there as row 0 and hasNewMsg stays false.
        push("1", "taken", "{\"id\":\"61\",\"role\":\"send\",\"forward\":\"1\"}");
        assertEquals("taken", text(row(centre, 0)));
        assertFalse(GlobalApp.hasNewMsg);
    }

    @Test
    public void vibratesOnlyWhileTheSettingIsOn() {
        loggedInMain();
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        push("1", "taken", "{\"id\":\"71\",\"role\":\"send\",\"forward\":\"1\"}");
        // Index 1 of a vibration pattern is the first on-duration, here 300 ms; index 0 is the
        // delay before it.
        assertEquals(300, Shadows.shadowOf(vibrator).getPattern()[1]);

        SettingActivity settings = open(SettingActivity.class);
        // Tapping the vibrate row turns the setting off. ShadowVibrator.reset clears the recorded
        // pattern, so a null pattern shows the second push did not vibrate.
        settings.findViewById(R.id.rl_setting_vibrate).performClick();
        ShadowVibrator.reset();
        push("1", "paid", "{\"id\":\"72\",\"role\":\"send\",\"forward\":\"1\"}");
        assertNull(Shadows.shadowOf(vibrator).getPattern());
    }
}
