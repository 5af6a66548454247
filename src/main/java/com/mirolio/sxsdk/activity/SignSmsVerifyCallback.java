/*
 * Handles the response to the signing SMS code verification. It dismisses the loading dialog,
 * decrypts the body through UXUNMSGEncrypt and reads unionNoCardSignRspMsg.msgrsp. For any
 * response that parses, it opens BindCardSignResultActivity with a resultFlag and finishes this
 * activity.
 */
package com.mirolio.sxsdk.activity;

import android.content.Intent;

import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

final class SignSmsVerifyCallback extends StringCallback {

    private final BindCardSignActivity activity;

    SignSmsVerifyCallback(BindCardSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o, int id) {
        String response = (String) o;
        String decrypted = null;
        try {
            SxUtils.DialogDismiss(activity.activity);
            JSONObject object = new JSONObject(response);
            decrypted = UXUNMSGEncrypt.getInstance().decrypt(object);
            Logs.i("my", "签约验证短信验证码请求成功:" + decrypted);
            JSONObject msgrsp = new JSONObject(decrypted).getJSONObject("unionNoCardSignRspMsg").getJSONObject("msgrsp");
            String retcode = msgrsp.getString("retcode");
            // retshow is required even on success; without it, getString throws and no result
            // screen is opened.
            String retshow = msgrsp.getString("retshow");
            // "0000" and "0001" pass through as resultFlag unchanged, and every other retcode
            // becomes "0002" with retshow attached as failCause; for example, retcode "1234" opens
            // the result screen with flag "0002".
            if (retcode.equals("0000")) {
                Intent intent = new Intent(activity.activity, BindCardSignResultActivity.class);
                intent.putExtra("resultFlag", "0000");
                activity.startActivity(intent);
                activity.finish();
            } else if (retcode.equals("0001")) {
                Intent intent = new Intent(activity.activity, BindCardSignResultActivity.class);
                intent.putExtra("resultFlag", "0001");
                activity.startActivity(intent);
                activity.finish();
            } else {
                Intent intent = new Intent(activity.activity, BindCardSignResultActivity.class);
                intent.putExtra("resultFlag", "0002");
                intent.putExtra("failCause", retshow);
                activity.startActivity(intent);
                activity.finish();
            }
        } catch (Exception e) {
            Logs.i("my", "签约验证短信验证码成功报文解密失败");

        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        SxUtils.DialogDismiss(activity.activity);
        Logs.i("my", "签约验证短信验证码请求失败:" + e.toString());
    }
}
