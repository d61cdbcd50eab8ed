/*
 * A static wrapper over one private preferences file. Each call looks the file up again by name.
 * Writes use apply, so they return before the data reaches disk, and reads fall back to fixed
 * defaults.
 */
package com.telvotia.shayarilikhe.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences file. A missing int reads 0, a missing boolean false and a missing string
 * "".
 */
public class SharedPrefs {
    private static final String PREFS_NAME = "shayari_prefs";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * save is overloaded on the value's type, so the stored type follows the argument. Reading a
     * String-saved key with getInt throws ClassCastException.
     */
    public static void save(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static void save(Context context, String key, int value) {
        get(context).edit().putInt(key, value).apply();
    }

    public static void savePref(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return get(context).getInt(key, 0);
    }

    public static boolean getBoolean(Context context, String key) {
        return get(context).getBoolean(key, false);
    }

    public static boolean contain(Context context, String key) {
        return get(context).contains(key);
    }
}
