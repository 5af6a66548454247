/*
 * Handles the reply to a photo upload from SmallLoanOneActivity. Both callbacks first recycle and
 * clear the activity's imgBitmap and dismiss the progress dialog. An error shows a
 * connection-failure dialog. A reply with retcode 0000 updates the upload slot named by
 * clikUpImgFlag, and any other retcode shows the server's retshow text.
 */
package com.mirolio.sxsdk.smallloan;

import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

final class UploadImageCallback extends StringCallback {
    final SmallLoanOneActivity activity;

    UploadImageCallback(SmallLoanOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Call call, Exception e, int id) {
        // The bitmap is released on failure as well as on success; nulling the field makes the
        // null check skip it next time.
        if (this.activity.imgBitmap != null) {
            this.activity.imgBitmap.recycle();
            this.activity.imgBitmap = null;
            System.gc();
        }
        SxUtils.DialogDismiss(this.activity.mActivity);
        SxUtils.ToastshowDialogView(this.activity.mActivity, "温馨提示", "连接服务器失败，请重试", "111");
        Logs.i("my", "上传照片" + e.toString());
    }

    @Override
    public final void onResponse(Object response, int id) {
        String responseStr = (String) response;
        if (this.activity.imgBitmap != null) {
            this.activity.imgBitmap.recycle();
            this.activity.imgBitmap = null;
            System.gc();
        }
        try {
            SxUtils.DialogDismiss(this.activity.mActivity);
            JSONObject resJO = new JSONObject(responseStr);
            // The body is parsed as plain JSON here, unlike ApplyLoanCallback, which decrypts the
            // reply before reading it.
            if ("0000".equals(resJO.getString("retcode"))) {
                // clikUpImgFlag picks the slot. houseCer and houseCer_next go to addHouseLayout,
                // and other and other_next go to addOtherLayout. marriage and tradCer go to
                // setUpBtn, each with its own TextView, and an unrecognised flag changes nothing.
                if (this.activity.clikUpImgFlag.equals("houseCer")) {
                    this.activity.addHouseLayout(this.activity.houseCerTv);
                } else if (this.activity.clikUpImgFlag.equals("other")) {
                    this.activity.addOtherLayout(this.activity.otherUpTv);
                } else if (this.activity.clikUpImgFlag.equals("houseCer_next")) {
                    this.activity.addHouseLayout(this.activity.house_viewUpTv);
                } else if (this.activity.clikUpImgFlag.equals("other_next")) {
                    this.activity.addOtherLayout(this.activity.other_viewUpTv);
                } else if (this.activity.clikUpImgFlag.equals("marriage")) {
                    this.activity.setUpBtn(this.activity.marriCerUPTv);
                } else if (this.activity.clikUpImgFlag.equals("tradCer")) {
                    this.activity.setUpBtn(this.activity.tradCerUpTv);
                }
            } else {
                SxUtils.ToastshowDialogView(this.activity.mActivity, "温馨提示", "" + resJO.getString("retshow"), "111");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logged after the try, whether or not parsing succeeded or retcode was 0000.
        Logs.i("my", responseStr + "上传图片成功");
    }
}
