package com.torroren.networklib.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the stack of live activities (fed by the Activity lifecycle callbacks that
 * its constructor installs), starts activities from the top one, and closes
 * them all.
 */
public final class AppManager {

    /**
     * Receives the messages posted to the {@link AppManager}.
     */
    public interface HandleListener {
        void handleMessage(AppManager appManager, Message message);
    }

    /**
     * Read from any thread through getAppManager(). The most recently constructed instance wins.
     */
    private static volatile AppManager sAppManager;

    private final Application mApplication;
    private final List<Activity> mActivities = new ArrayList<>();
    private Activity mCurrentActivity;
    private HandleListener mHandleListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public AppManager(Application application) {
        this.mApplication = application;
        // Published before the callbacks are registered, so getAppManager() is non-null even
        // before the first activity exists.
        sAppManager = this;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Lifecycle callbacks run on the main thread, but getTopActivity and killAll may
                // read the list from other threads, hence the lock.
                synchronized (mActivities) {
                    // An activity is never listed twice. The order of creation is the stack order,
                    // newest last.
                    if (!mActivities.contains(activity)) {
                        mActivities.add(activity);
                    }
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only resume and stop change the current activity, so a paused activity that is
                // still visible stays current.
                mCurrentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Cleared only if the stopping activity is still the current one. When A starts B,
                // B resumes before A stops, so B is kept.
                if (mCurrentActivity == activity) {
                    mCurrentActivity = null;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (mActivities) {
                    mActivities.remove(activity);
                }
                if (mCurrentActivity == activity) {
                    mCurrentActivity = null;
                }
            }
        });
    }

    /**
     * The AppManager of the running application (the one its AppComponent made), or null before
     * that is built.
     */
    @Nullable
    public static AppManager getAppManager() {
        return sAppManager;
    }

    public void setHandleListener(HandleListener handleListener) {
        this.mHandleListener = handleListener;
    }

    /**
     * Hands the message to the {@link HandleListener} on the main thread.
     */
    public void post(final Message message) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the message runs, not when it is posted. With no
                // listener the message is dropped.
                if (mHandleListener != null) {
                    mHandleListener.handleMessage(AppManager.this, message);
                }
            }
        });
    }

    private void runOnMain(Runnable action) {
        // On the main thread the action runs at once, before this returns; from any other thread
        // it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mMainHandler.post(action);
        }
    }

    /**
     * The activity in the foreground, or null when none is.
     */
    @Nullable
    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /**
     * The last created activity that is still alive, or null.
     */
    @Nullable
    public Activity getTopActivity() {
        synchronized (mActivities) {
            // Walks from newest to oldest and skips activities that are finishing but not yet
            // destroyed.
            for (int i = mActivities.size() - 1; i >= 0; i--) {
                Activity activity = mActivities.get(i);
                if (!activity.isFinishing()) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * Starts from the foreground (or top) activity, or from the application in a new task when
     * there is none; on the main thread.
     */
    public void startActivity(final Intent intent) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Activity from = getCurrentActivity();
                // A current activity that is finishing falls back to the newest live one.
                if (from == null || from.isFinishing()) {
                    from = getTopActivity();
                }
                if (from != null) {
                    from.startActivity(intent);
                } else {
                    // Starting from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. The flag
                    // is added to the caller's own intent.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mApplication.startActivity(intent);
                }
            }
        });
    }

    public void startActivity(Class<?> activityClass) {
        startActivity(new Intent(mApplication, activityClass));
    }

    /**
     * Finishes every activity in the stack (on the main thread).
     */
    public void killAll() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                List<Activity> activities;
                synchronized (mActivities) {
                    // The list is copied so that entries removed by onActivityDestroyed cannot
                    // disturb the loop.
                    activities = new ArrayList<>(mActivities);
                }
                for (Activity activity : activities) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * Finishes every activity and then ends the process.
     */
    public void appExit() {
        // Called from the main thread, killAll finishes everything before the kill. Called from
        // another thread, both actions are queued in that order.
        killAll();
        runOnMain(new Runnable() {
            @Override
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }
}
