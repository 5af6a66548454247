// Stand-in for the fenbelix native bank card OCR engine's result
// (com.fenbelix.engine.bankcard.recog.model): written from this project's callers. The result
// that com.fenbelix.camera.OcrManager builds (com.fenbelix.result.OcrResult) extends it.
package com.fenbelix.engine.bankcard.recog.model;

public class OcrResult extends com.fenbelix.bankcard.sdk.core.model.OcrResult {
    private static final long serialVersionUID = 1L;
}
