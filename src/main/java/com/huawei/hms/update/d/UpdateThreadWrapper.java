/*
 * Decorates another implementation of the same interface so that both request-taking calls are
 * posted to one background handler thread instead of running on the caller's. The no-argument call
 * goes straight through on the caller's thread. Posted tasks run one at a time in posting order.
 * LocalFileTask writes its resolved file back into localFile, which getLocalFile exposes.
 */
package com.huawei.hms.update.d;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.huawei.hms.a.a.a;

import java.io.File;

public class UpdateThreadWrapper implements com.huawei.hms.update.b.a.c {
    final Context context;
    final com.huawei.hms.update.b.a.c update;
    private final Handler handler;
    /**
     * Assigned by LocalFileTask on the handler thread on each run with storage mounted, possibly
     * to null; null before any such run.
     */
    File localFile;

    public UpdateThreadWrapper(Context context, com.huawei.hms.update.b.a.c update) {
        com.huawei.hms.a.a_2.a(context, "context must not be null.");
        com.huawei.hms.a.a_2.a(update, "update must not be null.");
        this.context = context;
        this.update = update;
        this.handler = createHandler("Update-Thread");
    }

    private static Handler createHandler(String threadName) {
        HandlerThread handlerThread = new HandlerThread(threadName);
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        // getLooper blocks until the thread's looper exists and returns null only if the thread is
        // not alive; tasks then run on the main thread instead.
        if (looper == null) {
            a.c("UpdateThreadWrapper", "For some reason, the work thread (" + threadName + ") is the main thread.");
            looper = Looper.getMainLooper();
        }
        return new Handler(looper);
    }

    static com.huawei.hms.update.b.a.b wrapCallback(com.huawei.hms.update.b.a.b callback) {
        return new v(callback);
    }

    static com.huawei.hms.update.b.a.a wrapListener(com.huawei.hms.update.b.a.a listener) {
        return new s(listener);
    }

    @Override
    public void a() {
        this.update.a();
    }

    @Override
    public void a(com.huawei.hms.update.b.a.a listener) {
        // Posts to the same handler queue as file tasks, so listener tasks and file tasks never
        // overlap.
        this.handler.post(new r(this, listener));
    }

    @Override
    public void a(com.huawei.hms.update.b.a.d request, File file, com.huawei.hms.update.b.a.b callback) {
        this.handler.post(new LocalFileTask(this, callback, request));
    }

    public File getLocalFile() {
        return this.localFile;
    }
}
