/*
 * Handles the server reply to a bank card delete request made from BankCardDetailsFragment. Both
 * outcomes first close the progress dialog on the fragment's activity. A reply is decrypted with
 * UXUNMSGEncrypt and then leads to one of three results: a timeout dialog, message 1 sent to the
 * fragment's handler, or a dialog showing the server's retshow text.
 */
package com.mirolio.sxsdk.mybankcard;

import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

final class BankCardDeleteCallback extends StringCallback {
    final BankCardDetailsFragment fragment;

    BankCardDeleteCallback(BankCardDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(Call call, Exception e, int id) {
        // A network failure only closes the progress dialog and logs, so the user sees no message.
        SxUtils.DialogDismiss(this.fragment.activity);
        Logs.i("my", "删除银行卡请求失败:" + e.toString());
    }

    @Override
    public final void onResponse(String response, int id) {
        SxUtils.DialogDismiss(this.fragment.activity);
        try {
            String decrypted = UXUNMSGEncrypt.getInstance().decrypt(new JSONObject(response));
            Logs.i("my", "删除银行卡请求成功:" + decrypted);
            // "888888" marks an expired session
            if ("888888".equals(decrypted)) {
                SxUtils.ToastshowDialogView(this.fragment.activity, "温馨提示", "操作已超时", "loginOvertime");
            } else {
                // The result is nested under delmemberaccRspMsg.msgrsp. A missing key throws
                // JSONException, which the catch below only logs.
                JSONObject msgrsp = new JSONObject(decrypted).getJSONObject("delmemberaccRspMsg").getJSONObject("msgrsp");
                if (msgrsp.get("retcode").equals("0000")) {
                    this.fragment.hand.sendEmptyMessage(1);
                } else {
                    SxUtils.ToastshowDialogView(this.fragment.activity, "温馨提示", "" + msgrsp.get("retshow"), "111");
                }
            }
        } catch (Exception e) {
            Logs.i("my", "删除银行卡成功但报文解密失败");
        }
    }
}
