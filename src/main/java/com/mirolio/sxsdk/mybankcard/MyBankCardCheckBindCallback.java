/*
 * Handles the reply to the check of whether the user may add another bank card. Both outcomes
 * close the progress dialog. A reply is decrypted and then leads to one of three results: a
 * timeout dialog, RealNameBindCardFragment started through an Intent when retcode is 0000, or a
 * dialog showing the server's retshow text.
 */
package com.mirolio.sxsdk.mybankcard;

import android.content.Intent;

import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.realauth.RealNameBindCardFragment;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

final class MyBankCardCheckBindCallback extends StringCallback {
    final MyBankCardListFragment fragment;

    MyBankCardCheckBindCallback(MyBankCardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(Call call, Exception e, int id) {
        SxUtils.DialogDismiss(this.fragment.activity);
        // A failure is only logged, so no message reaches the user.
        Logs.i("my", "加卡认证请求失败:" + e.toString());
    }

    @Override
    public final void onResponse(String response, int id) {
        SxUtils.DialogDismiss(this.fragment.activity);
        try {
            String decrypted = UXUNMSGEncrypt.getInstance().decrypt(new JSONObject(response));
            Logs.i("my", "加卡认证请求成功:" + decrypted);
            // "888888" marks an expired session
            if ("888888".equals(decrypted)) {
                SxUtils.ToastshowDialogView(this.fragment.activity, "温馨提示", "操作已超时", "loginOvertime");
            } else {
                // The result is nested under checkIsCanBindCardRspMsg.msgrsp. A missing key or
                // non-JSON text throws and lands in the catch, which only logs.
                JSONObject msgrsp = new JSONObject(decrypted).getJSONObject("checkIsCanBindCardRspMsg")
                        .getJSONObject("msgrsp");
                if (msgrsp.get("retcode").equals("0000")) {
                    Intent intent = new Intent(this.fragment.activity, RealNameBindCardFragment.class);
                    this.fragment.startActivity(intent);
                } else {
                    SxUtils.ToastshowDialogView(this.fragment.activity, "温馨提示", "" + msgrsp.get("retshow"), "111");
                }
            }
        } catch (Exception e) {
            Logs.i("my", "加卡认证成功但报文解密失败");
        }
    }
}
