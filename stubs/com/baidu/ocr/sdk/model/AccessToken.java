// Stand-in for the Baidu cloud OCR SDK (com.baidu.ocr.sdk.model): written from this project's
// callers. No token service is reachable here, so none is ever issued.
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
