// Stand-in for the Baidu cloud OCR SDK (com.baidu.ocr.sdk): written from this project's callers.
// The recognition runs in Baidu's cloud, which is not reachable here: every call answers once,
// on the main thread, through the listener's onError with an OCRError saying so.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

public class OCR {
    static final String NOT_AVAILABLE = "OCR service is not available";

    private static final OCR INSTANCE = new OCR();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static OCR getInstance(Context context) {
        return INSTANCE;
    }

    /** Token by the licence file bundled with the app. */
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        fail(listener);
    }

    /** Token by a licence file at licenseFile. */
    public void initAccessToken(OnResultListener<AccessToken> listener, String licenseFile, Context context) {
        fail(listener);
    }

    /** Token by API key and secret key. */
    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        fail(listener);
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        fail(listener);
    }

    /** General recognition at the service URL url. */
    public void recognizeCommon(OcrRequestParams params, OnResultListener<OcrResponseResult> listener, String url) {
        fail(listener);
    }

    public void release() {
    }

    /**
     * Every call fails here; the real Baidu SDK sends the request to its cloud and answers success
     * through onResult.
     */
    private void fail(final OnResultListener<?> listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError(NOT_AVAILABLE));
            }
        });
    }
}
