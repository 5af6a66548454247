/*
 * Handles the liveness SDK's result for the face start screen. When a best frame comes back, it is
 * written to a fixed JPEG under the public file path and passed to the media scanner, and then
 * uploadImg is called on the activity. When no frame comes back, a failure tip dialog is shown
 * instead.
 */
package com.mirolio.sxsdk.realauth;

import android.media.MediaScannerConnection;

import cn.cloudwalk.libproject.callback.ResultCallBack;
import cn.cloudwalk.libproject.util.FileUtil;

import com.mirolio.sxsdk.utils.SXAppClient;
import com.mirolio.sxsdk.utils.SxUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class FaceResultCallback implements ResultCallBack {


    private final SmallLoanFaceStartActivity activity;

    FaceResultCallback(SmallLoanFaceStartActivity activity) {
       this.activity=activity;
    }

    @Override
    public final void result(boolean succ, boolean timeOut, String errorMessage, double duration, int actionCount, byte[] bestFrame, HashMap<Integer, byte[]> imgsData) {
        List<String> imgList = new ArrayList<String>();
        // Success is judged only by a non-empty bestFrame; the succ, timeOut and errorMessage
        // arguments are not read.
        if (bestFrame != null && bestFrame.length > 0) {//活体检测成功
            FileUtil.writeByteArrayToFile(bestFrame, SXAppClient.publicFilePath + File.separator + "facebestface3.jpg");
            // The existence check keeps a failed write away from the media scanner, but uploadImg
            // still runs in either case.
            if (new File(SXAppClient.publicFilePath + File.separator + "facebestface3.jpg").exists()) {
                imgList.add(SXAppClient.publicFilePath + File.separator + "facebestface3.jpg");
            }
            //通知相册及时刷新
            if (!imgList.isEmpty()) {
                String[] imgFiles = new String[imgList.size()];
                for (int iSize = 0; iSize < imgList.size(); iSize++) {
                    imgFiles[iSize] = new File(imgList.get(iSize)).getAbsolutePath();
                }
                MediaScannerConnection.scanFile(activity.mActivity, imgFiles, null, null);
            }
            activity.uploadImg();
        } else {
            SxUtils.ToastshowDialogView(activity.mActivity,"温馨提示","活体检测失败 ，请重新识别","111");
        }

    }

}
