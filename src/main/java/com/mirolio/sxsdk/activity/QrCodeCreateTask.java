/*
 * Runs on a thread that QrPayHandler starts. It draws activity.codestr as a 300×300 QR image at
 * the handler's imagePath and, only on success, posts QrCodeShowTask to the UI thread.
 */
package com.mirolio.sxsdk.activity;

import com.mirolio.sxsdk.utils.QRCodeUtil;

final class QrCodeCreateTask implements Runnable {
    final QrPayHandler handler;

    QrCodeCreateTask(QrPayHandler handler) {
        this.handler = handler;
    }


    @Override
    public final void run() {
        if (QRCodeUtil.createQRImage(handler.activity.codestr, 300, 300, null, handler.imagePath)) {
            handler.activity.runOnUiThread(new QrCodeShowTask(this));
        }
    }
}
