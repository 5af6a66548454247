/*
 * Receives the raw reply string of the card-list request, opens it with UXUNMSGEncrypt and posts
 * at most one Message to the caller's handler, so the screen deals with the result on the
 * handler's thread. Both paths close the progress dialog first. A timed-out session gets a dialog
 * instead of a message. A decrypt or parse failure is only logged, which leaves the handler
 * without a message.
 */
package com.mirolio.sxsdk.http;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.mirolio.sxsdk.custom.MyBankCardEntity;
import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Handles the card-list reply of JsonData.SELECTBANKLIST: message 1 carries the cards (an
 * ArrayList of MyBankCardEntity), 2 means the member has none, 4040 carries a text to show.
 */
final class BankCardListCallback extends StringCallback {
    final Activity activity;
    final Handler handler;

    BankCardListCallback(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void onResponse(Object response, int id) {
        // Closed before decrypting, so the dialog goes away even when a failure below posts
        // nothing.
        SxUtils.DialogDismiss(activity);
        try {
            String decrypted = UXUNMSGEncrypt.getInstance().decrypt(new JSONObject((String) response));
            Logs.i("my", "查询银行卡列表请求成功");
            // Checked before JSON parsing because the timeout answer is this bare text, not an
            // object.
            if ("888888".equals(decrypted)) {
                SxUtils.ToastshowDialogView(activity, "温馨提示", "操作已超时", "loginOvertime");
                return;
            }
            JSONObject msgrsp = new JSONObject(decrypted).getJSONObject("memberacclistRspMsg").getJSONObject("msgrsp");
            Message message = new Message();
            if ("0000".equals(msgrsp.getString("retcode"))) {
                // isNull is true for a missing acclist as well as a JSON null; a null list and an
                // empty list both become message 2.
                List<MyBankCardEntity> cards = msgrsp.isNull("acclist") ? null : GetRspMsgData.GetBankListData(decrypted);
                if (cards == null || cards.isEmpty()) {
                    message.what = 2;
                } else {
                    message.what = 1;
                    message.obj = cards;
                }
            } else {
                message.what = 4040;
                message.obj = msgrsp.getString("retshow");
            }
            handler.sendMessage(message);
        } catch (Exception e) {
            Logs.i("my", "查询银行卡列表成功但报文解密失败");
        }
    }

    @Override
    public final void onError(Call call, Exception e, int id) {
        SxUtils.DialogDismiss(activity);
        Message message = new Message();
        // Uses the same code as a refused request, so the screen shows a network failure the same
        // way as a server refusal.
        message.what = 4040;
        message.obj = "连接服务器失败";
        handler.sendMessage(message);
        Logs.i("my", "查询银行卡列表请求失败:" + e.toString());
    }
}
