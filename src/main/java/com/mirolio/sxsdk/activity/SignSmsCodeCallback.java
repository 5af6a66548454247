/*
 * Handles the response to a signing SMS code request. It dismisses the loading dialog and decrypts
 * the body through UXUNMSGEncrypt. On retcode "0000" it increments isfirst, starts a new countdown
 * timer, disables the get-code button and stores the returned seqid in seqidStr on
 * BindCardSignActivity.
 */
package com.mirolio.sxsdk.activity;

import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

final class SignSmsCodeCallback extends StringCallback {

    private final BindCardSignActivity activity;

    SignSmsCodeCallback(BindCardSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o, int id) {
        String response = (String) o;
        try {
            SxUtils.DialogDismiss(activity.activity);
            JSONObject object = new JSONObject(response);
            String decrypted = UXUNMSGEncrypt.getInstance().decrypt(object);
            Logs.i("my", "签约获取短信验证码请求成功:" + decrypted);
            JSONObject msgrsp = new JSONObject(decrypted).getJSONObject("unionNoCardSignMessRspMsg").getJSONObject("msgrsp");
            String retcode = msgrsp.getString("retcode");
            // retshow is read before the retcode check, so a response missing it fails into the
            // catch even on success.
            String retshow = msgrsp.getString("retshow");
            if (retcode.equals("0000")) {
                activity.isfirst = activity.isfirst + 1;
                // A new inner CodeCountDownTimer instance is created on each successful send and
                // replaces mycount.
                activity.mycount = activity.new CodeCountDownTimer();
                activity.mycount.start();
                activity.getcode.setEnabled(false);
                // seqid is read last, so if it is missing, the timer has already started and the
                // button is already disabled.
                activity.seqidStr = msgrsp.getString("seqid");
            } else {
                SxUtils.ToastshowDialogView(activity.activity, "温馨提示", retshow, "111");
            }
        } catch (Exception e) {
            Logs.i("my", "签约获取短信验证码成功报文解密失败");
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        SxUtils.DialogDismiss(activity.activity);
        Logs.i("my", "签约获取短信验证码请求失败:" + e.toString());
    }
}
