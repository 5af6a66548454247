package com.torroren.networklib.mvp;

import android.os.Handler;
import android.os.Looper;

/**
 * A reply from a presenter to its view. The view makes one with {@link #obtain(IView)}, the
 * presenter fills {@code what}/{@code arg1}/{@code obj}/... and hands it back to the view, whose
 * {@link IView#handleMessage(Message)} then runs on the main thread.
 */
public final class Message {

    private static final int MAX_POOL_SIZE = 20;
    private static final Object sPoolLock = new Object();
    private static Message sPool;
    private static int sPoolSize;

    private static Handler sMainHandler;

    public int what;
    public int arg1;
    public int arg2;
    public Object obj;
    public Object[] objs;
    public String str;

    private IView target;
    private Message next;
    private boolean inPool;

    public Message() {
    }

    public static Message obtain(IView target) {
        Message m;
        synchronized (sPoolLock) {
            if (sPool != null) {
                m = sPool;
                sPool = m.next;
                m.next = null;
                m.inPool = false;
                sPoolSize--;
            } else {
                m = null;
            }
        }
        if (m == null) {
            m = new Message();
        }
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
     * Delivers this message to its view and then returns it to the pool.
     */
    public void handleMessageToTarget() {
        deliver(true);
    }

    /**
     * Delivers this message to its view and keeps it, so the caller may fill and send it again.
     */
    public void HandleMessageToTargetUnrecycle() {
        deliver(false);
    }

    private void deliver(final boolean recycleAfter) {
        if (target == null) {
            throw new IllegalArgumentException("the message has no target IView");
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(recycleAfter);
        } else {
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    dispatch(recycleAfter);
                }
            });
        }
    }

    private void dispatch(boolean recycleAfter) {
        IView view = target;
        if (view != null) {
            view.handleMessage(this);
        }
        if (recycleAfter) {
            recycle();
        }
    }

    /**
     * Clears this message and puts it back into the pool; it must not be used afterwards.
     */
    public void recycle() {
        if (inPool) {
            return;
        }
        what = 0;
        arg1 = 0;
        arg2 = 0;
        obj = null;
        objs = null;
        str = null;
        target = null;
        synchronized (sPoolLock) {
            if (sPoolSize < MAX_POOL_SIZE) {
                inPool = true;
                next = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }

    private static synchronized Handler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }
}
