// Stand-in for the Baidu cloud OCR SDK (com.baidu.ocr.sdk.model): written from this project's
// callers. The service's answer as JSON text.
package com.baidu.ocr.sdk.model;

public class OcrResponseResult {
    private String jsonRes;

    public String getJsonRes() {
        return jsonRes;
    }
}
