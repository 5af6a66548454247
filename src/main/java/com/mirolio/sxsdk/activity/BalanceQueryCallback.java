/*
 * Handles the reply to the account-balance request. It closes the progress dialog, decrypts the
 * response envelope and checks for the "888888" reply, which it answers with the "操作已超时" dialog.
 * Otherwise it reads memberbalanceandotherRspMsg.msgrsp. With retcode "0000", the type given at
 * construction decides the outcome: "001" opens MoneyDetailActivity with three balance extras, and
 * any other type only writes totalassets into the menu's totalMoney view.
 */
package com.mirolio.sxsdk.activity;

import android.content.Intent;

import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

final class BalanceQueryCallback extends StringCallback {

    final SxSdkMenuActivity activity;
    final String type;

    BalanceQueryCallback(SxSdkMenuActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onResponse(Object response, int id) {
        String responseStr = (String) response;
        try {
            // Dismissing before parsing means the dialog closes even when decryption or JSON
            // parsing throws into the catch below.
            SxUtils.DialogDismiss(activity.mActivity);
            JSONObject returnJson = new JSONObject(responseStr);
            String json = UXUNMSGEncrypt.getInstance().decrypt(returnJson);
            Logs.i("my", "账号余额查询请求成功:" + json);

            // The decrypted payload is compared as a plain string before it is parsed, because
            // this reply is not a JSON object.
            if ("888888".equals(json)) {
                SxUtils.ToastshowDialogView(activity.mActivity, "温馨提示", "操作已超时", "loginOvertime");
            } else {
                JSONObject mostjson = new JSONObject(json).getJSONObject("memberbalanceandotherRspMsg").getJSONObject("msgrsp");
                String retcode = "";
                retcode = mostjson.get("retcode").toString();
                // Only "0000" is acted on; any other retcode leaves the screen unchanged and shows
                // no message.
                if (retcode.equals("0000")) {
                    if ("001".equals(type)) {
                        String balanceStr = "";
                        String cfcbalanceStr = "";
                        String totalassetsStr = "";
                        // isNull is true both for a missing key and for a JSON null, so each extra
                        // falls back to "" instead of throwing.
                        if (!mostjson.isNull("balance")) {
                            balanceStr = mostjson.getString("balance");
                        }

                        if (!mostjson.isNull("cfcbalance")) {
                            cfcbalanceStr = mostjson.getString("cfcbalance");
                        }

                        if (!mostjson.isNull("totalassets")) {
                            totalassetsStr = mostjson.getString("totalassets");
                        }

                        Intent intent = new Intent(activity.mActivity, MoneyDetailActivity.class);
                        intent.putExtra("balanceStr", balanceStr);
                        intent.putExtra("cfcbalance", cfcbalanceStr);
                        intent.putExtra("totalassets", totalassetsStr);
                        activity.startActivity(intent);
                    } else {
                        if (!mostjson.isNull("totalassets")) {
                            activity.totalMoney.setText(mostjson.getString("totalassets"));
                        }
                    }
                }

            }
        } catch (Exception e) {
            // Bad envelopes, missing msgrsp objects and missing retcodes all end here silently,
            // apart from the log line.
            Logs.i("my", "账号余额查询成功但报文解密失败");

        }
    }

    @Override
    public final void onError(Call call, Exception e, int id) {
        SxUtils.DialogDismiss(activity.mActivity);
        Logs.i("my", "账号余额查询请求失败:" + e.toString());
    }
}
