/*
 * Shows a short toast from any thread. A call made off the main thread is posted, wrapped in a
 * ToastRunnable, to a Handler on the main looper, while a call on the main thread shows at once.
 * Both paths end in show, which does nothing for a null context or empty text.
 */
package com.mirolio.sxsdk.utils.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 线程安全的toast
 */
public class ToastHelper {

    public static void showToast(Context context, String info) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new ToastRunnable(context, info));
        } else {
            show(context, info);
        }
    }

    public static void showToast(Context context, @StringRes int resid) {
        if (context != null) {
            String info = context.getResources().getString(resid);
            // If the resource string is empty, the numeric id is shown in its place.
            showToast(context, TextUtils.isEmpty(info) ? String.valueOf(resid) : info);
        }
    }

    static void show(Context context, String info) {
        if (context == null || TextUtils.isEmpty(info)) return;
        Toast toast = Toast.makeText(context, null, Toast.LENGTH_SHORT);
        toast.setText(info);
        toast.show();
    }

}
