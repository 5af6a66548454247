package com.mirolio.sxsdk.utils;

import android.util.Log;

/**
 * The SDK's log lines, written to the Android log; a one-argument line goes under the tag "sxsdk".
 */
public class Logs {

    private static final String TAG = "sxsdk";

    public static void i(String msg) {
        // String.valueOf keeps a null message from reaching Log; it is logged as "null".
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
