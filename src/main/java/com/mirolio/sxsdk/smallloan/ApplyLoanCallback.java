/*
 * Handles the server reply to the small mortgage loan application sent from SmallLoanOneActivity.
 * Both callbacks first dismiss the activity's progress dialog. A transport error is only logged. A
 * reply is decrypted, checked for the literal 888888, then read at applyOrderRespMsg.msgrsp, which
 * leads either to the agreement screen or to a dialog showing the server's retshow text.
 */
package com.mirolio.sxsdk.smallloan;

import android.content.Intent;

import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

final class ApplyLoanCallback extends StringCallback {
    final SmallLoanOneActivity activity;

    ApplyLoanCallback(SmallLoanOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Call call, Exception e, int id) {
        SxUtils.DialogDismiss(this.activity.mActivity);
        Logs.i("my", "本地申请提交小额抵押贷信息请求失败:" + e.toString());
    }

    @Override
    public final void onResponse(Object response, int id) {
        String responseStr = (String) response;
        SxUtils.DialogDismiss(this.activity.mActivity);
        try {
            // The raw body must be a JSON object, which UXUNMSGEncrypt turns into a plaintext
            // string; any parse or decrypt failure falls into the catch below, is only logged, and
            // leaves the user on the form.
            String retJson = UXUNMSGEncrypt.getInstance().decrypt(new JSONObject(responseStr));
            JSONObject msgrspJO;
            Logs.i("my", "本地申请提交小额抵押贷信息请求成功:" + retJson);
            // Checked before parsing because new JSONObject on the bare text 888888 would throw,
            // so the login-timeout dialog would never appear.
            if ("888888".equals(retJson)) {
                SxUtils.ToastshowDialogView(this.activity.mActivity, "温馨提示", "登录超时", "111");
                return;
            }
            msgrspJO = new JSONObject(retJson).getJSONObject("applyOrderRespMsg").getJSONObject("msgrsp");
            // Only retcode 0000 opens the agreement screen; any other code shows retshow, and a
            // missing key throws into the catch.
            if (msgrspJO.getString("retcode").equals("0000")) {
                Intent intent = new Intent(this.activity.mActivity, SmallLoanAgreemeetActivity.class);
                this.activity.startActivity(intent);
                return;
            }
            SxUtils.ToastshowDialogView(this.activity.mActivity, "温馨提示", "" + msgrspJO.getString("retshow"), "111");
        } catch (Exception e) {
            Logs.i("my", "本地申请提交小额抵押贷信息成功报文解密失败");
        }
    }
}
