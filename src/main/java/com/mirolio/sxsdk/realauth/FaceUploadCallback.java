/*
 * Handles the server reply to the face image upload. It dismisses the loading dialog and parses
 * the JSON. On retcode 0000 it posts three event-bus messages, opens the bind-card tips screen and
 * finishes. Any other code opens the failure screen with the retshow text. After either branch it
 * deletes the two OCR photos and the saved best-face image.
 */
package com.mirolio.sxsdk.realauth;

import android.content.Intent;

import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

final class FaceUploadCallback extends StringCallback {


    private final SmallLoanFaceStartActivity activity;

    FaceUploadCallback(SmallLoanFaceStartActivity activity) {
      this.activity=activity;
    }

    @Override
    public final void onResponse(String response, int id) {
        try {
            SxUtils.DialogDismiss(activity.mActivity);
            // If retcode or retshow is missing, getString throws JSONException. Navigation and the
            // file deletions below are then skipped, and only the stack trace is printed.
            JSONObject jsonObject = new JSONObject(response);
            if ("0000".equals(jsonObject.getString("retcode"))) {
                EventBus.getDefault().post("NewRealauthStartShootActivity");
                EventBus.getDefault().post("SmallloanRealauthActivity");
                EventBus.getDefault().post("SmallLoanFaceStartActivity");
                Intent intent = new Intent(activity.mActivity, NewRealauthBindcardTipsActivity.class);
                activity.startActivity(intent);
                activity.finish();
            } else {
                Intent intent = new Intent(activity.mActivity, FaceRecognitionFailActivity.class);
                intent.putExtra("failStr", jsonObject.getString("retshow"));
                activity.startActivity(intent);
            }
            // Cleanup runs after both branches, so the photos are removed whatever retcode came
            // back.
            File file = new File("/sdcard/ocrphoto1.jpg");
            if (file.exists()) {
                file.delete();
            }
            File ocrFile2 = new File("/sdcard/ocrphoto2.jpg");
            if (ocrFile2.exists()) {
                ocrFile2.delete();
            }
            File file2 = new File(SXAppClient.publicFilePath + File.separator + "facebestface3.jpg");
            if (file2.exists()) {
                file2.delete();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logs.i("my", response + "上传图片成功");
    }

    @Override
    public final void onError(Call call, Exception e, int id) {
        SxUtils.DialogDismiss(activity.mActivity);
        SxUtils.ToastshowDialogView(activity.mActivity,"温馨提示","连接服务器失败，请重试","111");
        Logs.i("my", "上传照片"+e.toString());
    }

}
