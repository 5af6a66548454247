// Stand-in for the Huawei Mobile Services SDK's log helper (com.huawei.hms.a.a): written from this
// project's callers (com.huawei.hms.update.d). The vendor's obfuscated name is kept.
package com.huawei.hms.a.a;

import android.util.Log;

public class a {

    /** Logs a warning under tag. */
    public static void c(String tag, String message) {
        Log.w(tag, message);
    }
}
