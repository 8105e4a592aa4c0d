package run;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvelor.publicexpress.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/**
 * The app's start in its host: starts the backend stand-in, lets Robolectric create GlobalApp
 * and SplashActivity, follows each screen the app opens, and prints the screen reached with its
 * visible texts. Run it with the README's start command; it is not part of the test suite.
 * The backend listens on -Dport (default 8080), where URLConstants points by default.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(Integer.getInteger("port", 8080));
        try {
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            for (int hop = 0; hop < 10; hop++) {
                settle();
                Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
                if (next == null || next.getComponent() == null) {
                    break;
                }
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class);
                System.out.println("AppStart: " + screen.getClass().getSimpleName() + " -> " + type.getSimpleName());
                screen = Robolectric.buildActivity(type, next).setup().get();
            }
            settle();
            System.out.println("AppStart: screen reached: " + screen.getClass().getName());
            print(screen.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper, with time passing, while replies from the backend arrive. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("AppStart:   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
