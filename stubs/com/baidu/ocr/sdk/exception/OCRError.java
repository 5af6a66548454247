// Stand-in for the Baidu cloud OCR SDK (com.baidu.ocr.sdk.exception): written from this project's
// callers.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }
}
