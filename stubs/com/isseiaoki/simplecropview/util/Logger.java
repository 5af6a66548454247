// Stand-in for the SimpleCropView library's logger (com.isseiaoki.simplecropview.util): written from this project's callers.
package com.isseiaoki.simplecropview.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "SimpleCropView";

    private Logger() {
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
