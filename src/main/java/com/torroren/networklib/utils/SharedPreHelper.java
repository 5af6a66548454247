package com.torroren.networklib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, in one SharedPreferences file.
 */
public final class SharedPreHelper {

    private static final String FILE_NAME = "networklib_config";

    private SharedPreHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        // Every caller shares this one private file through the application context.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setStringSF(Context context, String key, String value) {
        // apply() writes to disk in the background, but a get right after already sees the new
        // value.
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * The stored string, or null when there is none.
     */
    public static String getStringSF(Context context, String key) {
        // The null default tells a missing key apart from a stored empty string.
        return prefs(context).getString(key, null);
    }

    public static void setBooleanSF(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * The stored flag, or false when there is none.
     */
    public static boolean getBooleanSF(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void removeSF(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
