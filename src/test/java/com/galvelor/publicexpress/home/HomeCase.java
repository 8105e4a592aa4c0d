package com.galvelor.publicexpress.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvelor.publicexpress.AppTest;
import com.galvelor.publicexpress.R;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

/** Helpers of the home area's job tests. */
abstract class HomeCase extends AppTest {

    /**
     * Click guards keep static state that outlives a test: ButterKnife lets one click through
     * until a re-enabling task it posts has run (a test ending before it runs leaves every later
     * click ignored), and Tools.isClickAllowed() compares with the last click's clock time,
     * which the next test's fresh clock may fall just after.
     */
    /* ---------------- helpers ---------------- */

    /**
     * Like follow(), for the home screen: it also starts the system's permission request (an
     * intent with no component), which is passed over.
     */
    static <T extends Activity> T followFromHome(Activity main, Class<T> type) {
        Intent next = waitForIntent(main);
        while (next.getComponent() == null) {
            System.out.println("followFromHome: passing over " + next);
            next = waitForIntent(main);
        }
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** Clicks a view, letting the double-click guard's interval pass first. */
    static void click(Activity a, int id) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View v = a.findViewById(id);
        assertNotNull("view " + id, v);
        v.performClick();
        // Runs ButterKnife's re-enabling of clicks, which it posts after each click.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps an item of the screen's toolbar menu, as shown. */
    static void menu(Activity a, int id) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        android.support.v7.widget.Toolbar bar = (android.support.v7.widget.Toolbar) a.findViewById(R.id.toolbar);
        android.view.MenuItem item = bar.getMenu().findItem(id);
        assertNotNull("menu item " + id, item);
        assertTrue("menu item shown", item.isVisible());
        bar.getMenu().performIdentifierAction(id, 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickDialog(DialogAction which) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ((MaterialDialog) d).getActionButton(which).performClick();
    }

    static void waitForText(final Activity a, final int id, final String value) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return value.equals(((TextView) a.findViewById(id)).getText().toString());
            }
        });
    }

    /** The activity an implicit intent reaches through the manifest. */
    static String resolve(Intent implicit) {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(implicit, 0).activityInfo.name;
    }

    static String md5(String s) {
        return com.galvelor.publicexpress.util.MD5Utils.getMD5String(s);
    }

    /** The SMS code the backend sent ("type:phone"), as the phone would receive it. */
    static String smsCode(String key) {
        return (String) storeMap("smsCodes").get(key);
    }

    /** The SMS code sent for a new-device login. */
    static String pendingCode(String token) {
        try {
            Object p = storeMap("pendingLogins").get(token);
            Field f = p.getClass().getDeclaredField("code");
            f.setAccessible(true);
            return (String) f.get(p);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Map<?, ?> storeMap(String name) {
        try {
            Field store = server.getClass().getDeclaredField("store");
            store.setAccessible(true);
            Object s = store.get(server);
            Field f = s.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (Map<?, ?>) f.get(s);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
