/*
 * Handles the reply to the login request. It decrypts the reply, reads memberRspMsg.msgrsp and, on
 * retcode "0000", stores memberno and tokenstr in SXAppClient, then hands off to
 * activity.checkAtRequest. Every failure path closes the progress dialog and shows a dialog.
 */
package com.mirolio.sxsdk.activity;

import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

final class LoginCallback extends StringCallback {

    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response, int id) {
        String responseStr = (String) response;
        try {
            JSONObject returnJson = new JSONObject(responseStr);
            String json = UXUNMSGEncrypt.getInstance().decrypt(returnJson);
            Logs.i("my", "登录请求成功");
            JSONObject json_data = new JSONObject(json);
            JSONObject memberRspMsg = json_data.getJSONObject("memberRspMsg");
            JSONObject mostjson = memberRspMsg.getJSONObject("msgrsp");
            String retcode = "";
            // A missing retcode throws and lands in the catch, which closes the progress dialog
            // and shows the error.
            retcode = mostjson.get("retcode").toString();
            if (retcode.equals("0000")) {
                // getString throws when memberno or tokenstr is missing, so a "0000" reply without
                // them reaches the catch, and checkAtRequest is never called.
                SXAppClient.MEMBERNO = mostjson.getString("memberno");
                SXAppClient.TOKENSTR = mostjson.getString("tokenstr");
                // The progress dialog is deliberately not dismissed on this path, so it stays up
                // across the follow-up call.
                activity.checkAtRequest();
            } else {
                SxUtils.DialogDismiss(activity.activity);
                // The server's retshow text is shown; if retshow is absent, get throws, and the
                // catch shows the exception text instead.
                SxUtils.ToastshowDialogView(activity.activity, "温馨提示", mostjson.get("retshow") + "", "111");
            }
        } catch (Exception e) {
            // Any parse or decrypt failure closes the progress dialog and shows the error.
            SxUtils.DialogDismiss(activity.activity);
            SxUtils.ToastshowDialogView(activity.activity, "温馨提示", e.toString(), "111");
            Logs.i("my", "登录成功但报文解密失败");
        }
    }

    @Override
    public final void onError(Call call, Exception e, int id) {
        SxUtils.DialogDismiss(activity.activity);
        // Network errors get the same dismiss-then-dialog treatment as parse errors, so the login
        // screen never stays blocked.
        SxUtils.ToastshowDialogView(activity.activity, "温馨提示", e.toString(), "111");
        Logs.i("my", "登录请求失败:" + e.toString());
    }
}
