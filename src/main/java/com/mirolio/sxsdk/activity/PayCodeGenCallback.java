/*
 * Handles the reply to the request that generates a payment QR code. It decrypts the reply,
 * answers "888888" with the timeout dialog and reads memberAuthCodeGenRspMsg.msgrsp. On retcode
 * "0000", it stores auth_code in activity.codestr and sends message 2 to activity.hand, which
 * QrPayHandler answers by drawing the code and calling checkPayCode.
 */
package com.mirolio.sxsdk.activity;

import android.os.Message;

import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

final class PayCodeGenCallback extends StringCallback {

    final QRcodePayActivity activity;

    PayCodeGenCallback(QRcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response, int id) {
        String responseStr = (String) response;
        try {
            JSONObject returnJson = new JSONObject(responseStr);
            String json = UXUNMSGEncrypt.getInstance().decrypt(returnJson);
            Logs.i("my", "生成付款二维码请求成功:" + json);

            if ("888888".equals(json)) {
                SxUtils.ToastshowDialogView(activity.mActivity, "温馨提示", "操作已超时", "loginOvertime");
            } else {
                JSONObject mostjson = new JSONObject(json).getJSONObject("memberAuthCodeGenRspMsg").getJSONObject("msgrsp");
                String retcode = "";
                retcode = mostjson.get("retcode").toString();
                if (retcode.equals("0000")) {
                    // codestr must be set before the message is sent, because the QR drawing task
                    // reads it later on another thread.
                    activity.codestr = mostjson.getString("auth_code");
                    // A new Message object is used, so only the what field carries meaning and obj
                    // stays null.
                    Message message = new Message();
                    message.what = 2;
                    activity.hand.sendMessage(message);

                } else {
                    // A rejected request shows retshow and sends no message, so no code is drawn
                    // and no status query starts.
                    SxUtils.ToastshowDialogView(activity.mActivity, "温馨提示", "" + mostjson.get("retshow"), "111");
                }

            }
        } catch (Exception e) {
            // Parse failures are only logged, which leaves the screen without a code and without
            // polling.
            Logs.i("my", "生成付款二维码成功但报文解密失败");

        }
    }

    @Override
    public final void onError(Call call, Exception e, int id) {
        // A network failure shows a fixed message and is not retried here.
        SxUtils.ToastshowDialogView(activity.mActivity, "温馨提示", "连接服务器异常，请稍后再试", "111");
        Logs.i("my", "生成付款二维码请求失败:" + e.toString());
    }
}
