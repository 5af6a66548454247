/*
 * Each result is posted as a Runnable to a main-Looper Handler; a null listener drops it.
 */
package com.huawei.hms.update.d;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands a check result on to the wrapped listener on the main thread.
 */
class s implements com.huawei.hms.update.b.a.a {
    private final com.huawei.hms.update.b.a.a listener;
    /**
     * Built on the main Looper, so it works even when created on a thread that has no Looper.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    s(com.huawei.hms.update.b.a.a listener) {
        this.listener = listener;
    }

    @Override
    public void a(final int code, final com.huawei.hms.update.b.a.d update) {
        if (this.listener == null) {
            return;
        }
        this.main.post(new Runnable() {
            @Override
            public void run() {
                listener.a(code, update);
            }
        });
    }
}
