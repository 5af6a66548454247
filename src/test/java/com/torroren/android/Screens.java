package com.torroren.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Drives screens the way Android does and reads what they show. */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper until the condition holds (background work posts back to it). */
    public static void waitFor(Callable<Boolean> condition, long timeoutMs) throws Exception {
        // The condition is checked at least once, even with a zero timeout. The 30 ms sleep gives
        // background threads time to post back.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(30);
        }
    }

    /** Starts the activity that the given intent names, through its whole visible lifecycle. */
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next activity that the app asked Android to start, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Pulls a refresh layout down (or, with up, up for more) as a finger would. */
    public static void pull(View layout, boolean up) {
        long t = SystemClock.uptimeMillis();
        // With a height of 800 and up false: y goes 400, 600, 1000, 1000, with event times t,
        // t+50, t+100, t+150. With up true the same moves go upward.
        float x = layout.getWidth() / 2f, from = layout.getHeight() / 2f, step = up ? -200 : 200;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {from, from + step, from + 3 * step, from + 3 * step};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], x, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        // Lets the layout run what the gesture posted, such as the refresh callback.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Visible texts and clickable controls of the activity's window, one a line. */
    public static List<String> describe(Activity activity) {
        List<String> out = new ArrayList<>();
        walk(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void walk(View v, List<String> out) {
        // An invisible view hides its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // IDs whose top byte (the package) is zero have no resource entry, and
        // getResourceEntryName would throw for them. Such views are listed without an id.
        String id = v.getId() == View.NO_ID || (v.getId() >>> 24) == 0 ? "" : "#" + v.getResources().getResourceEntryName(v.getId());
        // Clickable text is bracketed, e.g. "[OK] #btn_ok".
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add((v.isClickable() ? "[" + ((TextView) v).getText() + "]" : ((TextView) v).getText()) + " " + id);
        } else if (v.isClickable() && !(v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0)) {
            out.add("[" + v.getClass().getSimpleName() + "] " + id);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                walk(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
