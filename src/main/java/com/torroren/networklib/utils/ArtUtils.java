package com.torroren.networklib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.torroren.networklib.base.App;
import com.torroren.networklib.di.component.AppComponent;
import com.torroren.networklib.integration.AppManager;

/**
 * Small helpers over the framework: the AppComponent of a context, starting and closing
 * activities through the {@link AppManager}, screen sizes.
 */
public final class ArtUtils {

    private static final String TAG = "ArtUtils";

    private ArtUtils() {
    }

    /**
     * The AppComponent of the app; the Application must implement {@link App}.
     */
    @NonNull
    public static AppComponent obtainAppComponentFromContext(@NonNull Context context) {
        Context application = context.getApplicationContext();
        // Uses the application context, so any context of the app works: an Activity, a Service or
        // a view's context.
        if (!(application instanceof App)) {
            throw new IllegalStateException("the Application does not implement "
                    + App.class.getName());
        }
        return ((App) application).getAppComponent();
    }

    private static AppManager appManager() {
        // Null until an AppComponent has made its AppManager. The helpers below throw in that case
        // rather than doing nothing.
        AppManager manager = AppManager.getAppManager();
        if (manager == null) {
            throw new IllegalStateException("the AppComponent has not been built yet");
        }
        return manager;
    }

    /**
     * Starts the activity from the top activity (or the application, in a new task).
     */
    public static void startActivity(Intent intent) {
        appManager().startActivity(intent);
    }

    public static void startActivity(Class<?> activityClass) {
        appManager().startActivity(activityClass);
    }

    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public static void startActivityResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Finishes every activity.
     */
    public static void killAll() {
        appManager().killAll();
    }

    /**
     * Finishes every activity and ends the process.
     */
    public static void exitApp() {
        appManager().appExit();
    }

    /**
     * Shows the text in a Snackbar over the foreground activity.
     */
    public static void snackbarText(String text) {
        AppManager manager = appManager();
        // The foreground activity first, otherwise the newest unfinished one, as
        // AppManager.startActivity chooses.
        Activity activity = manager.getCurrentActivity() != null
                ? manager.getCurrentActivity() : manager.getTopActivity();
        if (activity == null) {
            Log.w(TAG, "no activity to show: " + text);
            return;
        }
        // The content view is the usual Snackbar parent; the decor view is used when it is
        // missing.
        View content = activity.findViewById(android.R.id.content);
        Snackbar.make(content != null ? content : activity.getWindow().getDecorView(), text,
                Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Lays the activity out under the status bar; with {@code fullScreen} the status bar is hidden
     * as well.
     */
    public static void statuInScreen(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            ConfigSystemBarUtils.statuInScreen(activity);
        }
    }

    public static int getScreenWidth(Context context) {
        // Reads the current display metrics, so the value changes with orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel, e.g. 10dp at density 2.75 is 27.5, which gives
        // 28 rather than 27. This holds only for non-negative values, since the cast truncates
        // toward zero.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * True when the activity is gone or going (null, finishing or destroyed).
     */
    public static boolean isDestroy(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        // isDestroyed exists from API 17 (JELLY_BEAN_MR1). Before that, only finishing counts.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
    }
}
