/*
 * Stand-in for LitePal's LitePalApplication (org.litepal 1.x, not served by any registry): holds
 * the application context that the LitePal stand-in opens its database and reads
 * assets/litepal.xml with.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        initialize(this);
    }

    /**
     * Must run before any LitePal call, as an app whose Application class is not this one does
     * from its own onCreate.
     */
    public static void initialize(Context context) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("LitePalApplication.initialize(Context) has not been called");
        }
        return sContext;
    }
}
