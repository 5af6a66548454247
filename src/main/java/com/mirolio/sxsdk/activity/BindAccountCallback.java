/*
 * Handles the reply to the bound-account query made from the login screen. It closes the progress
 * dialog, decrypts the reply and reads openIdRspMsg.msgrsp. On retcode "0000", it copies each
 * member field that is present into the static SXAppClient fields that later screens read. It then
 * branches on msgCode: most codes open a next screen and finish LoginActivity, some show retshow
 * in a dialog, and an unlisted msgCode does nothing, leaving the login screen open. A non-"0000"
 * retcode shows retshow.
 */
package com.mirolio.sxsdk.activity;

import android.content.Intent;

import com.mirolio.sxsdk.SdkMainActivity;
import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.realauth.NewRealauthStartShootActivity;
import com.mirolio.sxsdk.realauth.RealNameBindCardFragment;
import com.mirolio.sxsdk.sxpay.PayDetailFragment;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

final class BindAccountCallback extends StringCallback {

    final LoginActivity activity;

    BindAccountCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response, int id) {
        String responseStr = (String) response;
        // This runs before the try, so the dialog closes for every outcome, including decrypt and
        // parse failures.
        SxUtils.DialogDismiss(activity.activity);

        try {
            String json = UXUNMSGEncrypt.getInstance().decrypt(new JSONObject(responseStr));
            Logs.i("my", "查询绑定账户请求成功");
            JSONObject json_data = new JSONObject(json);
            JSONObject openIdRspMsg = json_data.getJSONObject("openIdRspMsg");
            JSONObject mostjson = openIdRspMsg.getJSONObject("msgrsp");
            String retcode = "";
            retcode = mostjson.get("retcode").toString();
            if (retcode.equals("0000")) {
                // Each field is copied only when present and not JSON null; otherwise the value
                // from an earlier session stays in SXAppClient.
                if (!mostjson.isNull("memberno")) {
                    SXAppClient.MEMBERNO = mostjson.getString("memberno");
                }

                if (!mostjson.isNull("tokenStr")) {
                    SXAppClient.TOKENSTR = mostjson.getString("tokenStr");
                }

                if (!mostjson.isNull("phoneno")) {
                    SXAppClient.PHONENO = mostjson.getString("phoneno");
                }

                if (!mostjson.isNull("documentname")) {
                    SXAppClient.IDName = mostjson.getString("documentname");
                }

                if (!mostjson.isNull("userid")) {
                    SXAppClient.USERID = mostjson.getString("userid");
                }

                if (!mostjson.isNull("plat_transno")) {
                    SXAppClient.plat_transno = mostjson.getString("plat_transno");
                }

                if (!mostjson.isNull("customersid")) {
                    SXAppClient.CUSTOMERSID = mostjson.getString("customersid");
                }

                if (!mostjson.isNull("totalassets")) {
                    SXAppClient.totalassets = mostjson.getString("totalassets");
                }
                // getString throws if msgCode is absent. Control then reaches the catch, which
                // only logs, after the fields above have already been stored.
                String msgCode = mostjson.getString("msgCode");

                // Each branch that leaves the login screen finishes LoginActivity, so Back from
                // the next screen does not return to login.
                if ("0001".equals(msgCode)) {
                    Intent intent = new Intent(activity.activity, SdkMainActivity.class);
                    activity.activity.startActivity(intent);
                    activity.finish();
                } else if ("0300".equals(msgCode)) {
                    Intent intent = new Intent(activity.activity, NewRealauthStartShootActivity.class);
                    activity.activity.startActivity(intent);
                    activity.finish();
                } else if ("0330".equals(msgCode)) {
                    Intent intent = new Intent(activity.activity, RealNameBindCardFragment.class);
                    activity.activity.startActivity(intent);
                    activity.finish();
                } else if ("0320".equals(msgCode)) {
                    Intent intent = new Intent(activity.activity, BindingAtActivity.class);
                    activity.activity.startActivity(intent);
                    activity.finish();
                } else if ("0000".equals(msgCode)) {
                    // Codes "0000" and "0331" keep the user on the login screen and show the
                    // server's retshow text. If retshow is missing, get throws into the catch and
                    // no dialog appears.
                    SxUtils.ToastshowDialogView(activity.activity, "温馨提示", "" + mostjson.get("retshow"), "111");
                } else if ("0331".equals(msgCode)) {
                    SxUtils.ToastshowDialogView(activity.activity, "温馨提示", "" + mostjson.get("retshow"), "111");
                } else if ("5000".equals(msgCode)) {
                    // "5000" opens the web view at httpIp + FINANCIALHTML with tag "1".
                    Intent intent = new Intent(activity.activity, CommonWebViewMainActivity.class);
                    intent.putExtra("goUrl", SXAppClient.httpIp + SXAppClient.FINANCIALHTML);
                    intent.putExtra("tag", "1");
                    activity.activity.startActivity(intent);
                    activity.finish();
                }else if ("5001".equals(msgCode)) {
                    Intent intent = new Intent(activity.activity, PayDetailFragment.class);
                    activity.activity.startActivity(intent);
                    activity.finish();
                } else if ("5002".equals(msgCode)) {
                    Intent intent = new Intent(activity.activity, SxSdkMenuActivity.class);
                    activity.activity.startActivity(intent);
                    activity.finish();
                } else if ("5003".equals(msgCode)) {
                    // "5003" forwards authCode to the QR pay screen as codeStr. A missing authCode
                    // throws before the screen starts, so LoginActivity stays open.
                    Intent intent = new Intent(activity.activity, QRcodePayActivity.class);
                    intent.putExtra("codeStr",mostjson.getString("authCode"));
                    activity.startActivity(intent);
                    activity.finish();
                } else if ("5004".equals(msgCode)) {
                    // "5004" opens the web view at SXAppClient.scanPayUrl with tag "1" and isshow
                    // "005".
                    Intent intent = new Intent(activity.activity, CommonWebViewMainActivity.class);
                    intent.putExtra("goUrl", SXAppClient.scanPayUrl);
                    intent.putExtra("tag", "1");
                    intent.putExtra("isshow", "005");
                    activity.startActivity(intent);
                    activity.finish();
                }
            } else {
                // Any other retcode shows retshow and leaves the stored session fields untouched.
                SxUtils.ToastshowDialogView(activity.activity, "温馨提示", "" + mostjson.get("retshow"), "111");

            }
        } catch (Exception e) {
            Logs.i("my", "查询绑定账户成功但报文解密失败");

        }
    }

    @Override
    public final void onError(Call call, Exception e, int id) {
        SxUtils.DialogDismiss(activity.activity);
        // On a network failure, the exception text itself is shown to the user.
        SxUtils.ToastshowDialogView(activity.activity, "温馨提示", e.toString(), "111");
        Logs.i("my", "查询绑定账户请求失败:" + e.toString());
    }
}
