/*
 * Takes the server-side liveness output and stores both images, Base64-encoded, with their
 * transaction numbers in the activity's strFaceInfo. If any input is missing, it reports an error
 * result to the builder instead.
 */
package com.mirolio.sxsdk.realauth;

import android.text.TextUtils;

import cn.cloudwalk.libproject.Bulider;
import cn.cloudwalk.libproject.callback.LivessCallBack;
import cn.cloudwalk.libproject.util.Base64Util;

final class LivenessResultCallback implements LivessCallBack{


    private final SmallLoanFaceStartActivity activity;
    private final Bulider builder;

    LivenessResultCallback(SmallLoanFaceStartActivity activity, Bulider builder) {
      this.activity=activity;
        this.builder = builder;
    }

    public final void OnLivessSerResult(byte[] lpwImage, String transNo, byte[] lpwBestImage, String BestFaceTransNo, boolean blive) {
        if (lpwImage == null || transNo == null || TextUtils.isEmpty(transNo) || lpwBestImage == null || BestFaceTransNo == null || TextUtils.isEmpty(BestFaceTransNo)) {
            builder.setFaceLiveResult(activity.mActivity, 9, 9);//只要有1个参数无效，就更改异常
            return;
        }

        String strIm1 = Base64Util.encode(lpwImage);
        String strIm2 = Base64Util.encode(lpwBestImage);
        // The format is bestImage,bestTransNo_image,transNo: a comma joins each image to its
        // number, and the underscore separates the best-face pair from the other pair.
        activity.strFaceInfo = strIm2+","+BestFaceTransNo + "_" + strIm1+","+transNo;

    }

}
