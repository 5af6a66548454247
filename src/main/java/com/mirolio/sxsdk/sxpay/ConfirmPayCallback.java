/*
 * Handles the server reply to the confirm-payment request sent from PayNewAddBankInfoFragment.
 * Both callbacks first dismiss the fragment's progress dialog. A transport error shows a
 * connection-failure dialog. A reply is decrypted, checked for the "888888" timeout marker and
 * then routed by its retcode. Each outcome either shows a dialog on the fragment's activity, posts
 * a numbered message to the fragment's handler, or opens the bind-card result screen.
 */
package com.mirolio.sxsdk.sxpay;

import android.content.Intent;
import android.os.Message;

import com.mirolio.sxsdk.activity.BindCardSignResultActivity;
import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

final class ConfirmPayCallback extends StringCallback {
    final PayNewAddBankInfoFragment fragment;

    ConfirmPayCallback(PayNewAddBankInfoFragment fragment) {
        this.fragment = fragment;
    }

    public final void onError(Call call, Exception e, int id) {
        SxUtils.DialogDismiss(this.fragment.activity);
        SxUtils.ToastshowDialogView(this.fragment.activity, "温馨提示", "连接服务器失败", "111");
        Logs.i("my", "确认支付请求失败:" + e.toString());
    }

    public final void onResponse(Object response, int id) {
        String body = (String) response;
        SxUtils.DialogDismiss(this.fragment.activity);
        try
        {
            String decrypted = UXUNMSGEncrypt.getInstance().decrypt(new JSONObject(body));
            Logs.i("my", "确认支付请求成功:" + decrypted);
            // The marker is compared with the whole decrypted string before any JSON parsing, so
            // the check must stay ahead of the JSONObject construction below.
            if ("888888".equals(decrypted))
            {
                SxUtils.ToastshowDialogView(this.fragment.activity, "温馨提示", "操作已超时", "loginOvertime");
                return;
            }
            // A missing plugPayRspMsg or msgrsp key throws, and that case is logged and shown as
            // an error dialog in the catch below.
            JSONObject msgrsp = new JSONObject(decrypted).getJSONObject("plugPayRspMsg").getJSONObject("msgrsp");
            // A success splits on tradeState: "0" posts message 1022, and any other value posts
            // 1026. Neither message carries a payload.
            if (msgrsp.get("retcode").equals("0000"))
            {
                if ("0".equals(msgrsp.getString("tradeState")))
                {
                    this.fragment.hand.sendEmptyMessage(1022);
                    return;
                }
                Message message = new Message();
                message.what = 1026;
                this.fragment.hand.sendMessage(message);
                return;
            }
            // Codes 0303 and 0001 both show the server's retshow text unchanged in a dialog, and
            // no handler message is posted.
            if (msgrsp.get("retcode").equals("0303"))
            {
                SxUtils.ToastshowDialogView(this.fragment.activity, "温馨提示", "" + msgrsp.get("retshow"), "111");
                return;
            }
            if (msgrsp.get("retcode").equals("0001"))
            {
                SxUtils.ToastshowDialogView(this.fragment.activity, "温馨提示", "" + msgrsp.get("retshow"), "111");
                return;
            }
            // This five-character code is distinct from "0001" above. It opens
            // BindCardSignResultActivity with resultFlag "0001", then calls finish on the
            // fragment.
            if (msgrsp.get("retcode").equals("00001"))
            {
                Intent intent = new Intent(this.fragment.activity, BindCardSignResultActivity.class);
                intent.putExtra("resultFlag", "0001");
                this.fragment.startActivity(intent);
                this.fragment.finish();
                return;
            }
            // Any other retcode, including a missing one that compares unequal, falls through to
            // message 1023 with retshow as its obj.
            Message message = new Message();
            message.what = 1023;
            message.obj = msgrsp.getString("retshow");
            this.fragment.hand.sendMessage(message);
        }
        catch (Exception e)
        {
            Logs.i("my", "确认支付成功但报文解密失败");
            SxUtils.ToastshowDialogView(this.fragment.activity, "温馨提示", "支付结果解析失败", "111");
        }
    }
}
