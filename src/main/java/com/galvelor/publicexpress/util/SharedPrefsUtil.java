/*
 * Keeps one SharedPreferences instance in a static field and wraps typed reads and writes on it.
 * init must run before any other call. Until then sp is null, getInstance returns null and every
 * getter or putter throws a NullPointerException.
 */
package com.galvelor.publicexpress.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置的 SharedPreferences 读写（GlobalApp 启动时 init）。
 */
public class SharedPrefsUtil {

    private static final String PREFS_NAME = "publicexpress_prefs";

    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getInstance() {
        return sp;
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after a put already sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
