// Stand-in for the fenbelix ID card OCR SDK's result (com.fenbelix.sdk.idcard.result): written
// from this project's callers. The engine's result (com.fenbelix.engine.idcard.model.IdCardInfo)
// extends it, so the screens that read the scan result as this type receive what is sent.
package com.fenbelix.sdk.idcard.result;

import com.idcard.ocr.card.info.CIDCardInfo;

public class IdCardInfo extends CIDCardInfo {
    private static final long serialVersionUID = 1L;
}
