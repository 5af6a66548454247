/*
 * Resolves the local file and hands the request on, running as a task posted to the wrapper's
 * handler thread. If external storage is mounted and UpdateProvider returns a file, that file is
 * stored in the wrapper's localFile. It is then passed to the wrapped update, with the request and
 * a callback wrapped by wrapCallback.
 */
package com.huawei.hms.update.d;

import android.os.Environment;

import com.huawei.hms.update.c_2;
import com.huawei.hms.update.provider.UpdateProvider;

class LocalFileTask implements Runnable {
    final com.huawei.hms.update.b.a.b callback;
    final com.huawei.hms.update.b.a.d request;
    final UpdateThreadWrapper wrapper;

    LocalFileTask(UpdateThreadWrapper wrapper, com.huawei.hms.update.b.a.b callback,
            com.huawei.hms.update.b.a.d request) {
        this.wrapper = wrapper;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void run() {
        // Any other storage state, read-only mounted included, falls through to the 202 report at
        // the end.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            this.wrapper.localFile = UpdateProvider.getLocalFile(this.wrapper.context, c_2.c);
            // A null file reports the same 202, 0, 0 and skips the forward.
            if (this.wrapper.localFile == null) {
                this.callback.a(202, 0, 0);
                return;
            }
            this.wrapper.update.a(this.request, this.wrapper.localFile, UpdateThreadWrapper.wrapCallback(this.callback));
            return;
        }
        this.callback.a(202, 0, 0);
    }
}
