package com.mirolio.sxsdk.realauth;

import android.content.Intent;

import com.mirolio.sxsdk.activity.BindCardSignResultActivity;
import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.mybankcard.AddBankCardSucceedFragment;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Handles the SMS code check and picks the next screen from retcode and retshow.
 */
final class SmsCodeVerifyCallback extends StringCallback {
    final RealNameBindCardFragment fragment;

    SmsCodeVerifyCallback(RealNameBindCardFragment realNameBindCardFragment) {
        this.fragment = realNameBindCardFragment;
    }

    @Override
    public final void onResponse(Object obj, int i) {
        SxUtils.DialogDismiss(this.fragment.activity);
        try {
            obj = UXUNMSGEncrypt.getInstance().decrypt(new JSONObject((String) obj));
            Logs.i("my", "验证短信码请求成功:" + obj);
            if ("888888".equals(obj)) {
                SxUtils.ToastshowDialogView(this.fragment.activity, "温馨提示", "操作已超时", "loginOvertime");
                return;
            }
            JSONObject jSONObject = new JSONObject((String) obj).getJSONObject("checkCodeRspMsg").getJSONObject("msgrsp");
            // Under "0000" the value of retshow picks the target. If it equals retcode ("0000")
            // the face-recognition finish screen opens. If it is "0099" the upload-finish screen
            // opens. Any other value opens the add-card success screen with cardNo.
            if (jSONObject.get("retcode").equals("0000")) {
                obj = jSONObject.getString("retcode");
                String string = jSONObject.getString("retshow");
                if (obj.equals(string)) {
                    Intent intent = new Intent(this.fragment.activity, FaceRecotionfinishActviity.class);
                    this.fragment.startActivity(intent);
                    this.fragment.finish();
                } else if (string.equals("0099")) {
                    Intent intent = new Intent(this.fragment.activity, RealNameUploadCardFinishFragment.class);
                    this.fragment.startActivity(intent);
                    this.fragment.finish();
                } else {
                    Intent intent = new Intent(this.fragment.activity, AddBankCardSucceedFragment.class);
                    intent.putExtra("cardNo", this.fragment.bankNo);
                    this.fragment.startActivity(intent);
                    this.fragment.finish();
                }
            } else if (jSONObject.get("retcode").equals("00001")) {
                Intent intent = new Intent(this.fragment.activity, BindCardSignResultActivity.class);
                intent.putExtra("resultFlag", "0001");
                this.fragment.startActivity(intent);
                this.fragment.finish();
            } else {
                SxUtils.ToastshowDialogView(this.fragment.activity, "温馨提示", "" + jSONObject.get("retshow"), "111");
            }
        } catch (Exception e) {
            Logs.i("my", "验证短信码成功但报文解密失败");
        }
    }

    @Override
    public final void onError(Call call, Exception exception, int i) {
        SxUtils.DialogDismiss(this.fragment.activity);
        Logs.i("my", "验证短信验证码请求失败:" + exception.toString());
    }
}
