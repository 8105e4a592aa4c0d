/*
 * Stand-in for the Getui push SDK's PushManager (com.igexin.sdk, not served by any registry). No
 * push service is reached: initialize makes this install's client id, and getClientid returns it.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    private static final String PREFS = "igexin_push_stand_in";
    private static final String KEY_CLIENT_ID = "client_id";
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Makes the client id of this install, once; it is kept in SharedPreferences. */
    public void initialize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getString(KEY_CLIENT_ID, null) == null) {
            String id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, id).apply();
        }
    }

    /** This install's client id, or null before {@link #initialize}. */
    public String getClientid(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CLIENT_ID, null);
    }
}
