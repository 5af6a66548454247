/*
 * UI-thread step after QrCodeCreateTask succeeds. It decodes the file written at the handler's
 * imagePath and shows it in codeimg.
 */
package com.mirolio.sxsdk.activity;

import android.graphics.BitmapFactory;

final class QrCodeShowTask implements Runnable {
    final QrCodeCreateTask task;

    QrCodeShowTask(QrCodeCreateTask task) {
        this.task = task;
    }


    @Override
    public final void run() {
        task.handler.activity.codeimg.setImageBitmap(BitmapFactory.decodeFile(task.handler.imagePath));
    }
}
