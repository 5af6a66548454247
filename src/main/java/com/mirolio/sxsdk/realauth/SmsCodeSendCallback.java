/*
 * Handles the response to the card check and SMS code request by dismissing the loading dialog and
 * decrypting the JSON body. On retcode "0000" it stores the token and seqid for the later verify
 * step, records the card number the code was sent for, starts a resend countdown and disables the
 * get-code button. Other codes show retshow in a dialog, and decrypt, parse or network errors are
 * only logged.
 */
package com.mirolio.sxsdk.realauth;

import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

final class SmsCodeSendCallback extends StringCallback {
    final RealNameBindCardFragment fragment;

    SmsCodeSendCallback(RealNameBindCardFragment realNameBindCardFragment) {
        this.fragment = realNameBindCardFragment;
    }

    @Override
    public final void onResponse(Object response, int id) {
        // Dismissing first closes the dialog on every path, including the timeout and exception
        // paths.
        SxUtils.DialogDismiss(this.fragment.activity);
        try {
            response = UXUNMSGEncrypt.getInstance().decrypt(new JSONObject((String) response));
            Logs.i("my", "获取短信验证码请求成功:" + response);
            if ("888888".equals(response)) {
                SxUtils.ToastshowDialogView(this.fragment.activity, "温馨提示", "操作已超时", "loginOvertime");
                return;
            }
            JSONObject msgrsp = new JSONObject((String) response).getJSONObject("checkCardAndSendMessRspMsg").getJSONObject("msgrsp");
            if (msgrsp.get("retcode").equals("0000")) {
                this.fragment.seqtokenStr = msgrsp.getString("token");
                this.fragment.seqidStr = msgrsp.getString("seqid");
                // fristBankNo keeps the card number as it was when the code was requested.
                this.fragment.fristBankNo = this.fragment.bankCardNumEdt.getText().toString();
                // ResendCodeTimer is an inner class, so it is built through the fragment instance,
                // and each success assigns a new timer to mycount.
                this.fragment.mycount = this.fragment.new ResendCodeTimer();
                this.fragment.mycount.start();
                this.fragment.getcode.setEnabled(false);
                return;
            }
            SxUtils.ToastshowDialogView(this.fragment.activity, "温馨提示", "" + msgrsp.get("retshow"), "111");
        } catch (Exception e) {
            Logs.i("my", "获取短信验证码成功但报文解密失败");
        }
    }

    @Override
    public final void onError(Call call, Exception exception, int id) {
        SxUtils.DialogDismiss(this.fragment.activity);
        Logs.i("my", "获取短信验证码请求失败:" + exception.toString());
    }
}
