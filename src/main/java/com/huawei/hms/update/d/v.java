/*
 * Each progress report is posted as a Runnable to a main-Looper Handler; with a null callback it
 * is dropped.
 */
package com.huawei.hms.update.d;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands download progress on to the wrapped callback on the main thread.
 */
class v implements com.huawei.hms.update.b.a.b {
    private final com.huawei.hms.update.b.a.b callback;
    private final Handler main = new Handler(Looper.getMainLooper());

    v(com.huawei.hms.update.b.a.b callback) {
        this.callback = callback;
    }

    @Override
    public void a(final int code, final int received, final int total) {
        if (this.callback == null) {
            return;
        }
        // The three ints are final, so each Runnable carries its own report's values even after
        // later reports arrive.
        this.main.post(new Runnable() {
            @Override
            public void run() {
                callback.a(code, received, total);
            }
        });
    }
}
