package com.galvelor.publicexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.VolleyManager;
import com.galvelor.publicexpress.util.Tools;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.Callable;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Base of the job tests: the app in Robolectric against the backend stand-in, started once per
 * JVM on a free port, with helpers to open screens, follow the screens they start and wait for
 * the backend's replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;
    private static int phones = 0;

    @Before
    public void pointAtBackend() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        URLConstants.setBaseUrl(server.baseUrl());
        // Static login state outlives the application Robolectric makes for each test.
        GlobalApp.token = null;
        GlobalApp.accountInfo = null;
        GlobalApp.jsessionid = null;
        GlobalApp.imei = "";
        BackendServer.cardPaymentsSucceed = false;
        // The app's and ButterKnife's click guards are static too; an earlier test's last tap
        // must not swallow this test's first one.
        try {
            Field last = Tools.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Each test's application makes its own request queue, whose late replies must not land in the next test. */
    @After
    public void cancelRequests() {
        VolleyManager.getRequestQueue().cancelAll(request -> true);
    }

    /** A phone number no other test has used. */
    protected static synchronized String newPhone() {
        return "1390000" + String.format("%04d", ++phones) + (System.nanoTime() % 1000);
    }

    /** Opens a screen the way the app does, through its whole create-start-resume. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Waits for the screen that {@code from} starts, checks its class and opens it. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = waitForIntent(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** Waits (running the main looper) for the next intent {@code from} starts. */
    protected static Intent waitForIntent(final Activity from) {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = Shadows.shadowOf(from).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** Runs the main looper, letting time pass, until the condition holds (10 s at most). */
    protected static void waitFor(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 500; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("condition not reached");
    }

    /** Runs the main looper for a while, so that replies in flight arrive. */
    protected static void settle() {
        final long end = System.currentTimeMillis() + 600;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    /** Waits for a toast with this text. */
    protected static void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    /** Calls the backend directly, as another user of the service would; returns the reply. */
    protected static JsonObject api(String token, String key, String... params) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < params.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(params[i]).append('=')
                        .append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/" + key).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            if (token != null) {
                c.setRequestProperty("userToken", token);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                return new Gson().fromJson(s.useDelimiter("\\A").next(), JsonObject.class);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Registers an account on the backend and returns its token. */
    protected static String register(String phone, String password) {
        String code = api(null, "requestCode", "phone", phone, "type", "1").get("code").getAsString();
        JsonObject reg = api(null, "reg", "phone", phone, "pwd", password, "code", code, "imei", "");
        assertEquals(1, reg.get("ret").getAsInt());
        return reg.get("token").getAsString();
    }

    /** Registers an account and logs the app in as it, as LoginActivity leaves it. */
    protected static String signIn() {
        String token = register(newPhone(), "secret1");
        GlobalApp.instance.saveToken(token);
        GlobalApp.token = token;
        return token;
    }

    protected static void assertToast(String text) {
        assertTrue("toast " + text + " but was " + ShadowToast.getTextOfLatestToast(),
                ShadowToast.showedToast(text));
    }
}
