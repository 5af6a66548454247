/*
 * UI-thread step after QrImageCreateTask succeeds. It decodes the file at that task's imagePath
 * and shows the bitmap in codeimg.
 */
package com.mirolio.sxsdk.activity;

import android.graphics.BitmapFactory;

final class QrImageShowTask implements Runnable {
    final QrImageCreateTask task;

    QrImageShowTask(QrImageCreateTask task) {
        this.task = task;
    }


    @Override
    public final void run() {
        task.activity.codeimg.setImageBitmap(BitmapFactory.decodeFile(task.imagePath));
    }
}
