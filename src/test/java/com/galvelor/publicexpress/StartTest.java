/*
 * Checks start-up in Robolectric: the application object is the one GlobalApp.instance points to,
 * a saved token comes back when the settings are loaded again, and the splash screen then starts a
 * main screen that opens with the intent it received.
 */
package com.galvelor.publicexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.Looper;

import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.ui.activity.MainActivity;
import com.galvelor.publicexpress.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

/** The start: GlobalApp, its token kept in LitePal, and SplashActivity handing on to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsAndSplashOpensMain() {
        GlobalApp app = (GlobalApp) RuntimeEnvironment.getApplication();
        assertSame(app, GlobalApp.instance);
        // Saving twice and then clearing the static field shows that loadSetting reads the stored
        // token back, and that the second save replaces the first.
        app.saveToken("t-1");
        app.saveToken("t-2");
        GlobalApp.token = null;
        app.loadSetting();
        assertEquals("t-2", GlobalApp.token);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling the main looper for 300 ms lets work the splash screen posted with a short delay
        // run before the started intent is read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(MainActivity.class, next).setup().get());
    }
}
