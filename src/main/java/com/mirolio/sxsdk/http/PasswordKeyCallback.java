/*
 * Handles the reply to a request for a password cipher key. It decrypts the JSON envelope,
 * installs the returned keystr as the edit field's cipher key, and reports to the handler. A
 * "0000" retcode sends what 100 with the key id when mode is 100. Otherwise it sends what 1001,
 * carrying keystr if resultType is 1 or the key id if not. Any other retcode sends what 4040 with
 * the server's retshow text.
 */
package com.mirolio.sxsdk.http;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.passguard.PassGuardEdit;

import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

final class PasswordKeyCallback extends StringCallback {
    final Activity activity;
    final PassGuardEdit edit;
    final int mode;
    final Handler handler;
    final int resultType;

    PasswordKeyCallback(Activity activity, PassGuardEdit edit, int mode, Handler handler, int resultType) {
        this.activity = activity;
        this.edit = edit;
        this.mode = mode;
        this.handler = handler;
        this.resultType = resultType;
    }

    public final void onError(Call call, Exception e, int id) {
        // Network errors are only logged: the handler gets no message.
        Logs.i("my", "获得密码因子请求失败:" + e.toString());
    }

    public final void onResponse(Object response, int id) {
        String body = (String)response;

        try {
            JSONObject encrypted = new JSONObject(body);
            String decrypted = UXUNMSGEncrypt.getInstance().decrypt(encrypted);
            // The decrypted reply carries the cipher key, so it is not logged
            Logs.i("my", "获得密码因子请求成功");
            // "888888" marks a timed-out session
            if ("888888".equals(decrypted)) {
                SxUtils.ToastshowDialogView(this.activity, "温馨提示", "操作已超时", "loginOvertime");
            } else {
                JSONObject rspMsg = (new JSONObject(decrypted)).getJSONObject("getPasswordKeyRspMsg");
                JSONObject msgrsp = rspMsg.getJSONObject("msgrsp");
                if (msgrsp.get("retcode").equals("0000")) {
                    String keyId = msgrsp.getString("id");
                    String keyStr = msgrsp.getString("keystr");
                    // The key is set before any message is sent, so a handler reacting to 100 or
                    // 1001 already finds the field configured.
                    this.edit.setCipherKey(keyStr);
                    Message message;
                    // mode takes precedence over resultType: with mode 100, resultType is never
                    // read.
                    if (this.mode == 100) {
                        message = new Message();
                        message.what = 100;
                        message.obj = keyId;
                        this.handler.sendMessage(message);
                        Looper.loop();
                    } else if (this.resultType == 1) {
                        message = new Message();
                        message.what = 1001;
                        message.obj = keyStr;
                        this.handler.sendMessage(message);
                    } else {
                        message = new Message();
                        message.what = 1001;
                        message.obj = keyId;
                        this.handler.sendMessage(message);
                    }
                } else {
                    Message errorMessage = new Message();
                    errorMessage.what = 4040;
                    errorMessage.obj = msgrsp.get("retshow").toString();
                    this.handler.sendMessage(errorMessage);
                }
            }
        } catch (Exception e) {
            // Parse, decrypt and missing-field failures end here and only log, so no message
            // reaches the handler.
            Logs.i("my", "获得密码因子成功但报文解密失败");
        }

    }
}
