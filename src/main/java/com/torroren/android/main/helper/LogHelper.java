/*
 * Wraps android.util.Log: String.valueOf prints a null message as "null", and info tags lines with
 * the context's class name, or LogHelper when there is no context.
 */
package com.torroren.android.main.helper;

import android.content.Context;
import android.util.Log;

/**
 * 日志输出
 */
public class LogHelper {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * 以调用方的类名为标签输出信息日志（例如服务端返回的 json）。
     */
    public static void info(Context context, String msg) {
        String tag = context == null ? "LogHelper" : context.getClass().getSimpleName();
        Log.i(tag, String.valueOf(msg));
    }
}
