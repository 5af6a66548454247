// Stand-in for the fenbelix native ID card OCR engine (com.fenbelix.engine.idcard.manager): written
// from this project's callers. The native engine library cannot be had here, so it never starts:
// each frame handed to it is answered on the handler with 205 (the callers' "engine failed to
// initialise" code), and no card is ever recognised (201 is never sent).
package com.fenbelix.engine.idcard.manager;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;

import com.fenbelix.engine.idcard.model.IdCardInfo;

public class IdCardOcrManager {
    private static final int ENGINE_INIT_FAILED = 205;

    private final Handler handler;

    public IdCardOcrManager(Handler handler, Context context) {
        this.handler = handler;
    }

    public void recognizeFrame(byte[] frameData, int frameWidth, int frameHeight, Rect rectCard) {
        handler.sendEmptyMessage(ENGINE_INIT_FAILED);
    }

    /** No card was recognised: the result carries no fields and no image is written. */
    public IdCardInfo getIdCardInfo(String imagePath, String headImagePath) {
        return new IdCardInfo();
    }

    public void release() {
    }
}
