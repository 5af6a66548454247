/*
 * Handles the reply to the request that sends a verification code for a new card. Errors and the
 * timeout marker show dialogs. A "0000" reply stores seqToken and seqid in the fragment,
 * increments its isfirst counter and posts message 6 to its handler. Any other retcode shows the
 * server's retshow text.
 */
package com.mirolio.sxsdk.sxpay;

import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

final class NewCardSendCodeCallback extends StringCallback {
    final PayNewAddBankInfoFragment fragment;

    NewCardSendCodeCallback(PayNewAddBankInfoFragment fragment) {
        this.fragment = fragment;
    }

    public final void onError(Call call, Exception e, int id) {
        SxUtils.DialogDismiss(this.fragment.activity);
        SxUtils.ToastshowDialogView(this.fragment.activity, "温馨提示", "连接服务器失败", "111");
        Logs.i("my", "获取验证码请求失败:" + e.toString());
    }

    public final void onResponse(Object response, int id) {
        String body = (String) response;
        SxUtils.DialogDismiss(this.fragment.activity);
        try
        {
            String decrypted = UXUNMSGEncrypt.getInstance().decrypt(new JSONObject(body));
            Logs.i("my", "获取验证码请求成功:" + decrypted);
            if ("888888".equals(decrypted))
            {
                SxUtils.ToastshowDialogView(this.fragment.activity, "温馨提示", "操作已超时", "loginOvertime");
                return;
            }
            JSONObject msgrsp = new JSONObject(decrypted).getJSONObject("quickPaySendCodeRspMsg").getJSONObject("msgrsp");
            if (msgrsp.get("retcode").equals("0000"))
            {
                // seqtokenStr is written before seqid is read. If seqid is missing, the fragment
                // keeps the new token, seqidStr stays unchanged, and the catch runs.
                this.fragment.seqtokenStr = msgrsp.getString("seqToken");
                this.fragment.seqidStr = msgrsp.getString("seqid");
                // isfirst is incremented once per accepted reply.
                this.fragment.isfirst++;
                this.fragment.hand.sendEmptyMessage(6);
                return;
            }
            SxUtils.ToastshowDialogView(this.fragment.activity, "温馨提示", "" + msgrsp.get("retshow"), "111");
        }
        catch (Exception e)
        {
            // Decryption or parse failures here are only logged; unlike the other two reply
            // callbacks, no dialog is shown.
            Logs.i("my", "获取验证码成功但报文解密失败");
        }
    }
}
