/*
 * HTTP string callback for the real-name form's network check request. Both the error path and the
 * response path dismiss the loading dialog first. A response is decrypted with UXUNMSGEncrypt,
 * then either shows a timeout dialog, starts SmallLoanFaceStartActivity, or shows the server's
 * retshow text.
 */
package com.mirolio.sxsdk.realauth;

import android.content.Intent;

import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

final class NetworkCheckCallback extends StringCallback {
    final SmallloanRealauthActivity activity;

    NetworkCheckCallback(SmallloanRealauthActivity smallloanRealauthActivity) {
        this.activity = smallloanRealauthActivity;
    }

    /**
     * A transport failure shows a dialog tagged 111 and logs the exception text.
     */
    public void onError(Call call, Exception e, int i) {
        SxUtils.DialogDismiss(this.activity.activity);
        SxUtils.ToastshowDialogView(this.activity.activity, "温馨提示", "连接服务器失败，请重试", "111");
        Logs.i("my", "联网核查请求失败" + e.toString());
    }

    public void onResponse(Object response, int id) {
        String shaString = (String) response;
        // Dismissed before decrypting, so the dialog closes even if the steps below throw.
        SxUtils.DialogDismiss(this.activity.activity);
        try {
            shaString = UXUNMSGEncrypt.getInstance().decrypt(new JSONObject(shaString));
            Logs.i("my", "联网核查请求成功" + shaString);
            // Checked before parsing because this value is not a JSON object and would throw in
            // the parse below; the loginOvertime tag selects the dialog's behaviour.
            if ("888888".equals(shaString)) {
                SxUtils.ToastshowDialogView(this.activity.activity, "温馨提示", "操作已超时", "loginOvertime");
                return;
            }
            JSONObject jsonObject = new JSONObject(shaString);
            // Expected shape is saveOCRMemberRelAuthInfoRspMsg, then msgrsp, then retcode and
            // retshow; any missing key throws JSONException into the catch.
            JSONObject json1 = jsonObject.getJSONObject("saveOCRMemberRelAuthInfoRspMsg");
            JSONObject json2 = json1.getJSONObject("msgrsp");
            String retcode = json2.getString("retcode");
            // Both 0010 and 0000 move on to the face step; this activity is not finished, so it
            // stays underneath.
            if ("0010".equals(retcode) || "0000".equals(retcode)) {
                this.activity.startActivity(new Intent(this.activity.activity, SmallLoanFaceStartActivity.class));
                return;
            }
            SxUtils.ToastshowDialogView(this.activity.activity, "温馨提示", json2.getString("retshow"), "111");
        } catch (Exception e) {
            Logs.i("my", "联网核查成功报文解密失败");
        }
    }
}
