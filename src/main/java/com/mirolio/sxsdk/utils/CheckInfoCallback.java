package com.mirolio.sxsdk.utils;

import android.app.Activity;
import android.content.Intent;

import com.mirolio.sxsdk.SdkMainActivity;
import com.mirolio.sxsdk.activity.BindingAtActivity;
import com.mirolio.sxsdk.activity.CommonWebViewMainActivity;
import com.mirolio.sxsdk.activity.QRcodePayActivity;
import com.mirolio.sxsdk.activity.SxSdkMenuActivity;
import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.realauth.NewRealauthStartShootActivity;
import com.mirolio.sxsdk.realauth.RealNameBindCardFragment;
import com.mirolio.sxsdk.sxpay.PayDetailFragment;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Handles the check-in reply of GoSxPlugin (openIdRspMsg): on retcode 0000 it keeps the member
 * fields the reply carries and opens the SDK screen its msgCode names, with the same codes as the
 * account-binding replies; the host's screen stays open underneath. Any other retcode shows
 * retshow.
 */
final class CheckInfoCallback extends StringCallback {

    private final Activity activity;

    CheckInfoCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        // The loading dialog closes first, whatever the reply holds.
        SxUtils.DialogDismiss(activity);
        try {
            // A reply that cannot be parsed or decrypted ends in the catch below, which only logs.
            String json = UXUNMSGEncrypt.getInstance().decrypt(new JSONObject((String) response));
            Logs.i("my", "签到请求成功");
            JSONObject msgrsp = new JSONObject(json).getJSONObject("openIdRspMsg").getJSONObject("msgrsp");
            // getString throws when retcode is missing, and nothing is shown then.
            if (!"0000".equals(msgrsp.getString("retcode"))) {
                SxUtils.ToastshowDialogView(activity, "温馨提示", "" + msgrsp.opt("retshow"), "111");
                return;
            }
            // Only fields present and non-null replace session values; the others keep what an
            // earlier reply set.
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
            // A missing msgCode throws after the member fields are stored, and no screen opens.
            String msgCode = msgrsp.getString("msgCode");
            Intent intent = null;
            if ("0001".equals(msgCode)) {
                intent = new Intent(activity, SdkMainActivity.class);
            } else if ("0300".equals(msgCode)) {
                intent = new Intent(activity, NewRealauthStartShootActivity.class);
            } else if ("0330".equals(msgCode)) {
                intent = new Intent(activity, RealNameBindCardFragment.class);
            } else if ("0320".equals(msgCode)) {
                intent = new Intent(activity, BindingAtActivity.class);
            } else if ("0000".equals(msgCode)) {
                // Already bound: the host is told, no SDK screen opens.
                SXAppClient.mCallback.payResult("bindsuc");
            } else if ("5000".equals(msgCode)) {
                intent = new Intent(activity, CommonWebViewMainActivity.class);
                // FINANCIALHTML is relative, so httpIp must end in "/".
                intent.putExtra("goUrl", SXAppClient.httpIp + SXAppClient.FINANCIALHTML);
                intent.putExtra("tag", "1");
            } else if ("5001".equals(msgCode)) {
                intent = new Intent(activity, PayDetailFragment.class);
            } else if ("5002".equals(msgCode)) {
                intent = new Intent(activity, SxSdkMenuActivity.class);
            } else if ("5003".equals(msgCode)) {
                intent = new Intent(activity, QRcodePayActivity.class);
                // A missing authCode throws, and the QR screen does not open.
                intent.putExtra("codeStr", msgrsp.getString("authCode"));
            } else if ("5004".equals(msgCode)) {
                intent = new Intent(activity, CommonWebViewMainActivity.class);
                intent.putExtra("goUrl", SXAppClient.scanPayUrl);
                intent.putExtra("tag", "1");
                intent.putExtra("isshow", "005");
            } else {
                // An unknown msgCode shows retshow, as a failed retcode does.
                SxUtils.ToastshowDialogView(activity, "温馨提示", "" + msgrsp.opt("retshow"), "111");
            }
            if (intent != null) {
                // Started from the host's activity, which stays underneath the SDK screen.
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            Logs.i("my", "签到成功但报文解密失败:" + e.toString());
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // On a network failure the session fields are left as they were.
        SxUtils.DialogDismiss(activity);
        SxUtils.ToastshowDialogView(activity, "温馨提示", "连接服务器失败，请重试", "111");
        Logs.i("my", "签到请求失败:" + e.toString());
    }
}
