package com.torroren.networklib.mvp;

import android.os.Handler;
import android.os.Looper;

/**
 * A reply from a presenter to its view. The view makes one with {@link #obtain(IView)}, the
 * presenter fills {@code what}/{@code arg1}/{@code obj}/... and hands it back to the view, whose
 * {@link IView#handleMessage(Message)} then runs on the main thread.
 */
public final class Message {

    /**
     * Created on first use in mainHandler(), under the class lock.
     */
    private static Handler sMainHandler;

    public int what;
    public int arg1;
    public int arg2;
    public Object obj;
    public Object[] objs;
    public String str;

    /**
     * Set only by obtain. A Message made with the public constructor has no target and cannot be
     * delivered.
     */
    private IView target;

    public Message() {
    }

    public static Message obtain(IView target) {
        Message m = new Message();
        m.target = target;
        return m;
    }

    public static Message obtain(IView target, Object[] objs) {
        Message m = obtain(target);
        m.objs = objs;
        return m;
    }

    public IView getTarget() {
        return target;
    }

    /**
     * Delivers this message to its view on the main thread; the caller may fill and send it again.
     */
    public void HandleMessageToTargetUnrecycle() {
        // Checked on the caller's thread, so a missing target fails at the send rather than later
        // on the main thread.
        if (target == null) {
            throw new IllegalArgumentException("the message has no target IView");
        }
        // On the main thread delivery is synchronous and finishes before this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            target.handleMessage(this);
        } else {
            // Off the main thread a copy is posted, so the sender may refill and resend this one
            // at once. obj and objs are the same references in both, not copies.
            final Message copy = copyForDelivery();
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    copy.target.handleMessage(copy);
                }
            });
        }
    }

    private Message copyForDelivery() {
        Message m = obtain(target, objs);
        m.what = what;
        m.arg1 = arg1;
        m.arg2 = arg2;
        m.obj = obj;
        m.str = str;
        return m;
    }

    private static synchronized Handler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }
}
