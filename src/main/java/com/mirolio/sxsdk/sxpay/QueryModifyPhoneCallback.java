/*
 * Handles the reply to the query for the phone-number change status. A "0000" retcode posts
 * message 1024 to the fragment's handler and leaves the progress dialog open. Any other code, or a
 * reply that cannot be decrypted or parsed, dismisses the dialog and shows a message.
 */
package com.mirolio.sxsdk.sxpay;

import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

final class QueryModifyPhoneCallback extends StringCallback {
    final PayNewAddBankInfoFragment fragment;

    QueryModifyPhoneCallback(PayNewAddBankInfoFragment fragment) {
        this.fragment = fragment;
    }

    public final void onError(Call call, Exception e, int id) {
        // A transport failure dismisses the dialog and logs the error, but shows nothing to the
        // user.
        SxUtils.DialogDismiss(this.fragment.activity);
        Logs.i("my", "查询修改手机号码请求失败:" + e.toString());
    }

    public final void onResponse(Object response, int id) {
        // Unlike onError, the dialog is not dismissed up front; each path below decides for itself
        // whether to dismiss it.
        String body = (String) response;
        try
        {
            String decrypted = UXUNMSGEncrypt.getInstance().decrypt(new JSONObject(body));
            Logs.i("my", "查询修改手机号码请求成功:" + decrypted);
            // There is no "888888" timeout check here, so that marker fails JSON parsing and is
            // handled by the catch below.
            JSONObject msgrsp = new JSONObject(decrypted).getJSONObject("queryModifyPhoneStatusRspMsg").getJSONObject("msgrsp");
            if (msgrsp.get("retcode").equals("0000"))
            {
                this.fragment.hand.sendEmptyMessage(1024);
                return;
            }
            SxUtils.DialogDismiss(this.fragment.activity);
            SxUtils.ToastshowDialogView(this.fragment.activity, "温馨提示", "" + msgrsp.get("retshow"), "111");
            return;
        }
        catch (Exception e)
        {
            Logs.i("my", "查询修改手机号码成功但报文解密失败");
            SxUtils.DialogDismiss(this.fragment.activity);
            SxUtils.ToastshowDialogView(this.fragment.activity, "温馨提示", "查询修改手机号码失败", "111");
        }
    }
}
