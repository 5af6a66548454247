/*
 * Follows the same render-then-show path as QrCodeCreateTask, but holds the activity and image
 * path itself. It writes codestr as a 300×300 QR file and posts QrImageShowTask to the UI thread
 * only when writing succeeds.
 */
package com.mirolio.sxsdk.activity;

import com.mirolio.sxsdk.utils.QRCodeUtil;

final class QrImageCreateTask implements Runnable {

    final QRcodePayActivity activity;
    final String imagePath;

    QrImageCreateTask(QRcodePayActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }


    @Override
    public final void run() {
        if (QRCodeUtil.createQRImage(activity.codestr, 300, 300, null, imagePath)) {
            activity.runOnUiThread(new QrImageShowTask(this));
        }
    }
}
