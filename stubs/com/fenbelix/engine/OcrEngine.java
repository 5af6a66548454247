// Stand-in for the fenbelix native bank card OCR engine (com.fenbelix.engine): written from this
// project's callers (com.fenbelix.camera.OcrManager). The native engine library cannot be had
// here, so recognize() answers -1 (engine failed to start) and the result getters give nothing:
// no number, no handle, no image, zeroed rectangles and an empty result buffer.
package com.fenbelix.engine;

import android.graphics.Rect;
import android.os.Handler;

public class OcrEngine {
    private static final int ENGINE_NOT_AVAILABLE = -1;

    public OcrEngine(Handler handler) {
    }

    public int recognize(byte[] frameData, int frameWidth, int frameHeight, Rect rectCard, Rect rectLine,
                         byte[] licenseData) {
        return ENGINE_NOT_AVAILABLE;
    }

    public String getCardNumber() {
        return "";
    }

    public long getHandle() {
        return 0L;
    }

    public void saveImage(long handle, String imagePath) {
    }

    public void getNumRect(int[] numRect) {
    }

    public void getCharInfo(int[] charInfo) {
    }

    public void getResult(byte[] result) {
    }

    public void release() {
    }
}
