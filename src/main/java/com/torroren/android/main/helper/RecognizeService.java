/*
 * Sends an image file to the OCR SDK's general text recognition at ACCURATE_BASIC_URL and reports
 * back through ServiceListener. Success delivers the result JSON and failure delivers the error
 * message, each as a single string.
 */
package com.torroren.android.main.helper;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.File;

/**
 * 文字识别服务（通用文字识别，高精度版）
 */
public class RecognizeService {

    private static final String ACCURATE_BASIC_URL = "https://aip.baidubce.com/rest/2.0/ocr/v1/accurate_basic?";

    public interface ServiceListener {
        void onResult(String result);
    }

    /**
     * 识别 filePath 图片中的文字。成功时回调识别结果 json，失败时回调错误信息；
     * 两种情况都会回调一次。
     */
    public static void recAccurate(Context ctx, String filePath, final ServiceListener listener) {
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance(ctx).recognizeCommon(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                // Success and failure both arrive through onResult as plain strings, so the
                // listener has to tell JSON from an error message itself.
                listener.onResult(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                LogHelper.e("RecognizeService", "识别失败:" + error.getMessage());
                listener.onResult(error.getMessage());
            }
        }, ACCURATE_BASIC_URL);
    }
}
