/*
 * Carries a context and a message to the main thread and passes them to ToastHelper.show when it
 * runs.
 */
package com.mirolio.sxsdk.utils.helper;

import android.content.Context;

final class ToastRunnable implements Runnable {

    final Context context;
    final String info;

    ToastRunnable(Context context, String info) {
        this.context = context;
        this.info = info;
    }

    @Override
    public final void run() {
        ToastHelper.show(context, info);
    }

}
