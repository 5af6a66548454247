// Stand-in for the LitePal library (org.litepal): written from this project's callers.
package org.litepal.crud;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.SaveCallback;

/** An asynchronous save; listen() gives the callback that is told the result. */
public class SaveExecutor {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SaveCallback callback;
    private boolean done;
    private boolean success;

    SaveExecutor() {
    }

    public void listen(SaveCallback callback) {
        boolean finished;
        synchronized (this) {
            this.callback = callback;
            finished = done;
        }
        if (finished) {
            notifyCallback();
        }
    }

    void finish(boolean result) {
        boolean hasCallback;
        synchronized (this) {
            done = true;
            success = result;
            hasCallback = callback != null;
        }
        if (hasCallback) {
            notifyCallback();
        }
    }

    private void notifyCallback() {
        mainHandler.post(() -> callback.onFinish(success));
    }
}
