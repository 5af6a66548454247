// Stand-in for the fenbelix native ID card OCR engine's result (com.fenbelix.engine.idcard.model):
// written from this project's callers. What IdCardOcrManager.getIdCardInfo returns.
package com.fenbelix.engine.idcard.model;

public class IdCardInfo extends com.fenbelix.sdk.idcard.result.IdCardInfo {
    private static final long serialVersionUID = 1L;
}
