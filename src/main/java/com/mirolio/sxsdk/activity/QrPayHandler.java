/*
 * Message callback for the QR pay screen. Message 2 draws codestr on a new thread and starts the
 * status query, 3 requests a fresh code, and 4 finishes the screen. It always returns true, which
 * consumes every message.
 */
package com.mirolio.sxsdk.activity;

import android.os.Handler;
import android.os.Message;

final class QrPayHandler implements Handler.Callback {

    final QRcodePayActivity activity;
    final String imagePath;

    QrPayHandler(QRcodePayActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }


    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 4040:
                Object showMsg = msg.obj;
                
                break;
            case 2:
                //显示二维码
                new Thread(new QrCodeCreateTask(this)).start();

                // Polling starts at once, without waiting for the image, because drawing runs on
                // its own thread.
                activity.checkPayCode();
                break;
            case 3:
                //重新请求二维码
                activity.creatPayCode();

                break;
            case 4:
                activity.finish();
                break;
        }
        return true;
    }
}
