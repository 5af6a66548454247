/*
 * Handles the SMS code verification response: it dismisses the loading dialog, decrypts the body
 * and routes the user by retcode and retshow. With retcode "0000" it opens one of three screens
 * depending on retshow and finishes the current one. With "00001" it opens
 * BindCardSignResultActivity with resultFlag "0001". Any other code is shown in a dialog.
 */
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

final class SmsCodeVerifyCallback extends StringCallback {
    final RealNameBindCardFragment fragment;

    SmsCodeVerifyCallback(RealNameBindCardFragment realNameBindCardFragment) {
        this.fragment = realNameBindCardFragment;
    }

    @Override
    public final void onResponse(Object response, int id) {
        SxUtils.DialogDismiss(this.fragment.activity);
        try {
            response = UXUNMSGEncrypt.getInstance().decrypt(new JSONObject((String) response));
            Logs.i("my", "验证短信码请求成功:" + response);
            // A decrypted "888888" only shows the timeout dialog, and no screen is opened.
            if ("888888".equals(response)) {
                SxUtils.ToastshowDialogView(this.fragment.activity, "温馨提示", "操作已超时", "loginOvertime");
                return;
            }
            JSONObject msgrsp = new JSONObject((String) response).getJSONObject("checkCodeRspMsg").getJSONObject("msgrsp");
            if (msgrsp.get("retcode").equals("0000")) {
                // retcode is read again as a string, so it is compared with retshow string to
                // string.
                String retcode = msgrsp.getString("retcode");
                String retshow = msgrsp.getString("retshow");
                // retcode is "0000" here, so this branch runs when retshow is also "0000". A
                // retshow of "0099" goes to the upload-finish screen, and any other retshow goes
                // to the add-card success screen with bankNo as cardNo.
                if (retcode.equals(retshow)) {
                    Intent intent = new Intent(this.fragment.activity, FaceRecotionfinishActviity.class);
                    this.fragment.startActivity(intent);
                    this.fragment.finish();
                } else if (retshow.equals("0099")) {
                    Intent intent = new Intent(this.fragment.activity, RealNameUploadCardFinishFragment.class);
                    this.fragment.startActivity(intent);
                    this.fragment.finish();
                } else {
                    Intent intent = new Intent(this.fragment.activity, AddBankCardSucceedFragment.class);
                    intent.putExtra("cardNo", this.fragment.bankNo);
                    this.fragment.startActivity(intent);
                    this.fragment.finish();
                }
            } else if (msgrsp.get("retcode").equals("00001")) {
                Intent intent = new Intent(this.fragment.activity, BindCardSignResultActivity.class);
                intent.putExtra("resultFlag", "0001");
                this.fragment.startActivity(intent);
                this.fragment.finish();
            } else {
                SxUtils.ToastshowDialogView(this.fragment.activity, "温馨提示", "" + msgrsp.get("retshow"), "111");
            }
        } catch (Exception e) {
            // Any exception from parsing or from starting the next screen lands here and is only
            // logged, which leaves the user on the current screen.
            Logs.i("my", "验证短信码成功但报文解密失败");
        }
    }

    @Override
    public final void onError(Call call, Exception exception, int id) {
        SxUtils.DialogDismiss(this.fragment.activity);
        Logs.i("my", "验证短信验证码请求失败:" + exception.toString());
    }
}
