/*
 * Handles the account-binding response. It dismisses the loading dialog and decrypts the JSON body
 * through UXUNMSGEncrypt. On success it stores the returned identifiers in static SXAppClient
 * fields and then routes by msgCode to the next screen or ends the SDK. The static fields are
 * written before any navigation, so the screens started afterwards can read them. Decryption or
 * parse failures are caught and only logged, and network errors dismiss the dialog and log.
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
import org.simple.eventbus.EventBus;

final class OpenIdCallback extends StringCallback {

    private final BindingAtActivity activity;

    OpenIdCallback(BindingAtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o, int id) {
        String response = (String) o;
        // The dialog is dismissed before parsing, so it closes even when the body fails to
        // decrypt.
        SxUtils.DialogDismiss(activity.mActivity);
        try {
            JSONObject object = new JSONObject(response);
            String decrypted = UXUNMSGEncrypt.getInstance().decrypt(object);
            Logs.i("my", "绑定账户请求成功:" + decrypted);
            // The whole decrypted text is compared against "888888" before JSON parsing; a match
            // shows the timeout notice dialog tagged "loginOvertime" and stops.
            if ("888888".equals(decrypted)) {
                SxUtils.ToastshowDialogView(activity.mActivity, "温馨提示", "操作已超时", "loginOvertime");
                return;
            }
            JSONObject msgrsp = new JSONObject(decrypted).getJSONObject("openIdRspMsg").getJSONObject("msgrsp");
            // A retcode other than "0000" shows retshow in the activity's own dialog and skips all
            // session updates and navigation.
            if (!msgrsp.get("retcode").equals("0000")) {
                activity.showDialogView(activity.mActivity, "温馨提示", "" + msgrsp.get("retshow"), "111");
                return;
            }
            // Each field is overwritten only when present and non-null, so values from an earlier
            // response survive when a later one omits them.
            if (!msgrsp.isNull("memberno")) {
                SXAppClient.MEMBERNO = msgrsp.getString("memberno");
            }
            if (!msgrsp.isNull("tokenStr")) {
                SXAppClient.TOKENSTR = msgrsp.getString("tokenStr");
            }
            if (!msgrsp.isNull("phoneno")) {
                SXAppClient.PHONENO = msgrsp.getString("phoneno");
            }
            if (!msgrsp.isNull("documentname")) {
                SXAppClient.IDName = msgrsp.getString("documentname");
            }
            if (!msgrsp.isNull("userid")) {
                SXAppClient.USERID = msgrsp.getString("userid");
            }
            if (!msgrsp.isNull("plat_transno")) {
                SXAppClient.plat_transno = msgrsp.getString("plat_transno");
            }
            if (!msgrsp.isNull("customersid")) {
                SXAppClient.CUSTOMERSID = msgrsp.getString("customersid");
            }
            if (!msgrsp.isNull("totalassets")) {
                SXAppClient.totalassets = msgrsp.getString("totalassets");
            }
            // msgCode is required once retcode is "0000". If it is missing, getString throws and
            // the catch logs; the stored fields stay updated but no screen change happens.
            String msgCode = msgrsp.getString("msgCode");
            // Every branch except "0331" finishes this activity; an unlisted msgCode leaves it
            // open with no feedback.
            if ("0001".equals(msgCode)) {
                Intent intent = new Intent(activity.mActivity, SdkMainActivity.class);
                activity.startActivity(intent);
                activity.finish();
            } else if ("0300".equals(msgCode)) {
                Intent intent = new Intent(activity.mActivity, NewRealauthStartShootActivity.class);
                activity.startActivity(intent);
                activity.finish();
            } else if ("0330".equals(msgCode)) {
                Intent intent = new Intent(activity.mActivity, RealNameBindCardFragment.class);
                activity.startActivity(intent);
                activity.finish();
            } else if ("0320".equals(msgCode)) {
                // "0320" starts a fresh BindingAtActivity and finishes this one.
                Intent intent = new Intent(activity.mActivity, BindingAtActivity.class);
                activity.startActivity(intent);
                activity.finish();
            } else if ("0000".equals(msgCode)) {
                EventBus.getDefault().post("exitsdk");
                SXAppClient.mCallback.payResult("bindsuc");
                activity.finish();
            } else if ("0331".equals(msgCode)) {
                SxUtils.ToastshowDialogView(activity.mActivity, "温馨提示", "" + msgrsp.get("retshow"), "111");
            } else if ("5000".equals(msgCode)) {
                EventBus.getDefault().post("exitsdk");
                Intent intent = new Intent(activity.mActivity, CommonWebViewMainActivity.class);
                intent.putExtra("goUrl", SXAppClient.httpIp + SXAppClient.FINANCIALHTML);
                intent.putExtra("tag", "1");
                activity.mActivity.startActivity(intent);
                activity.finish();
            } else if ("5001".equals(msgCode)) {
                EventBus.getDefault().post("exitsdk");
                Intent intent = new Intent(activity.mActivity, PayDetailFragment.class);
                activity.mActivity.startActivity(intent);
                activity.finish();
            } else if ("5002".equals(msgCode)) {
                EventBus.getDefault().post("exitsdk");
                Intent intent = new Intent(activity.mActivity, SxSdkMenuActivity.class);
                activity.mActivity.startActivity(intent);
                activity.finish();
            } else if ("5003".equals(msgCode)) {
                Intent intent = new Intent(activity.mActivity, QRcodePayActivity.class);
                // authCode must be present in msgrsp here; if it is absent, getString throws into
                // the catch before the QR screen is started.
                intent.putExtra("codeStr", msgrsp.getString("authCode"));
                activity.startActivity(intent);
                activity.finish();
            } else if ("5004".equals(msgCode)) {
                Intent intent = new Intent(activity.mActivity, CommonWebViewMainActivity.class);
                intent.putExtra("goUrl", SXAppClient.scanPayUrl);
                intent.putExtra("tag", "1");
                intent.putExtra("isshow", "005");
                activity.startActivity(intent);
                activity.finish();
            }
        } catch (Exception e) {
            Logs.i("my", "绑定账户成功但报文解密失败");
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        SxUtils.DialogDismiss(activity.mActivity);
        Logs.i("my", "绑定账户请求失败:" + e.toString());
    }
}
