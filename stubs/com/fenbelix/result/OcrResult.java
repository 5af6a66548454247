// Stand-in for the fenbelix native bank card OCR engine's result (com.fenbelix.result): written
// from this project's callers (com.fenbelix.camera.OcrManager fills it).
package com.fenbelix.result;

public class OcrResult extends com.fenbelix.engine.bankcard.recog.model.OcrResult {
    private static final long serialVersionUID = 1L;

    private int[] numRect;
    private int[] charInfo;
    private String nameCode;

    public void setNumRect(int[] numRect) {
        this.numRect = numRect;
    }

    public void setCharInfo(int[] charInfo) {
        this.charInfo = charInfo;
    }

    public void setNameCode(String nameCode) {
        this.nameCode = nameCode;
    }
}
