/*
 * Turns the server's reply to a check on whether a card may be bound into handler messages. Both
 * callbacks first dismiss the activity's progress dialog. A network error, or a retcode other than
 * "0000", sends what 133 with text for the user. A "0000" retcode sends the empty message 132. The
 * timeout marker shows a dialog and sends no message.
 */
package com.mirolio.sxsdk.http;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

final class BindCardCheckCallback extends StringCallback {
    final Activity activity;
    final Handler handler;

    BindCardCheckCallback(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public final void onError(Call call, Exception e, int id) {
        SxUtils.DialogDismiss(this.activity);
        Message message = new Message();
        message.what = 133;
        // The text says the server connection failed. Because it rides in obj, the 133 branch
        // shows both network and server errors.
        message.obj = "连接服务器失败";
        this.handler.sendMessage(message);
        Logs.i("my", "加卡认证请求失败:" + e.toString());
    }

    public final void onResponse(Object response, int id) {
        String body = (String)response;
        SxUtils.DialogDismiss(this.activity);

        try {
            JSONObject encrypted = new JSONObject(body);
            // The body is an encrypted JSON envelope. Any parse, decrypt or missing-key failure
            // jumps to the catch, which only logs, so the handler gets no message.
            String decrypted = UXUNMSGEncrypt.getInstance().decrypt(encrypted);
            Logs.i("my", "加卡认证请求成功:" + decrypted);
            // "888888" marks a timed-out session
            if ("888888".equals(decrypted)) {
                SxUtils.ToastshowDialogView(this.activity, "温馨提示", "操作已超时", "loginOvertime");
            } else {
                JSONObject rspMsg = (new JSONObject(decrypted)).getJSONObject("checkIsCanBindCardRspMsg");
                JSONObject msgrsp = rspMsg.getJSONObject("msgrsp");
                if (msgrsp.get("retcode").equals("0000")) {
                    this.handler.sendEmptyMessage(132);
                } else {
                    Message message = new Message();
                    message.what = 133;
                    message.obj = msgrsp.getString("retshow");
                    this.handler.sendMessage(message);
                }
            }
        } catch (Exception e) {
            Logs.i("my", "加卡认证成功但报文解密失败");
        }

    }
}
