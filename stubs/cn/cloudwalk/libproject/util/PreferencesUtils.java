// Stand-in for the CloudWalk face-liveness SDK's settings helper (cn.cloudwalk.libproject.util):
// written from this project's callers. Reads the app's default shared preferences.
package cn.cloudwalk.libproject.util;

import android.content.Context;
import android.preference.PreferenceManager;

public class PreferencesUtils {

    public static float getFloat(Context context, String key, float defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }
}
