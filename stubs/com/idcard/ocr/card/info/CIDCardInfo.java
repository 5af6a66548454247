// Stand-in for the ID card OCR engine's result (com.idcard.ocr.card.info): written from this
// project's callers. The recognised fields come as GBK-encoded JSON text in getCharInfo(). The
// fenbelix ID card results extend this class, so the screens that read the scan result as this
// type receive what the scanning screen sends.
package com.idcard.ocr.card.info;

import java.io.Serializable;

public class CIDCardInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final byte[] charInfo = new byte[0];

    public byte[] getCharInfo() {
        return charInfo;
    }
}
