/*
 * Handles the card-BIN lookup reply for the add-card screen. After decrypting, it does one of
 * three things. It shows a timeout dialog for the sentinel payload. On retcode 0000 it copies
 * memo, pcImgUrl, cardKind and resultmsg into the fragment and posts message 4 to redraw the card
 * type. Otherwise it clears bankFlag and posts 1011 with retshow. The UI is never touched directly
 * here; everything goes through the fragment's handler.
 */
package com.mirolio.sxsdk.sxpay;

import android.os.Message;

import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 卡bin查询卡类型回调
 */
final class CardBinQueryCallback extends StringCallback {

    final PayNewAddBankInfoFragment fragment;

    CardBinQueryCallback(PayNewAddBankInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response, int id) {
        String body = (String) response;
        try {
            JSONObject jObject = new JSONObject(body);
            String datas = UXUNMSGEncrypt.getInstance().decrypt(jObject);
            Logs.i("my", "卡bin查询卡类型请求成功:" + datas);
            // The sentinel payload shows a timeout dialog tagged "loginOvertime" instead of being
            // parsed.
            if ("888888".equals(datas)) {
                SxUtils.ToastshowDialogView(fragment.activity, "温馨提示",
                        "操作已超时", "loginOvertime");
            } else {
                jObject = new JSONObject(datas).getJSONObject("cabinQryRspMsg").getJSONObject(
                        "msgrsp");
                if ((jObject.get("retcode")).equals("0000")) {
                    final String shtml = jObject.getString("retshow");
                    // Each field is overwritten only when its key is present and not null;
                    // otherwise the previous lookup's value remains.
                    if (!jObject.isNull("memo")) {
                        fragment.bankTypeStr = jObject
                                .getString("memo");
                    }
                    if (!jObject.isNull("pcImgUrl")) {
                        fragment.bankImg = jObject
                                .getString("pcImgUrl");
                    }
                    if (!jObject.isNull("cardKind")) {
                        fragment.bankFlag = jObject
                                .getString("cardKind");
                    }
                    if (!jObject.isNull("resultmsg")) {
                        fragment.resultmsg = jObject
                                .getString("resultmsg");
                    }
                    // Message 4 is queued before the resultmsg check, so when both are sent the
                    // handler redraws the card type first and then clears the number for 1027.
                    fragment.hand.sendEmptyMessage(4);


                    // Any resultmsg other than "000", including null, posts 1027 with retshow.
                    if (!"000".equals(fragment.resultmsg)) {
                        Message msg = new Message();
                        msg.what = 1027;
                        msg.obj = shtml;
                        fragment.hand.sendMessage(msg);
                    }
                } else {
                    // Cleared so that BankCodeTextWatcher's "1" check no longer matches after a
                    // failed lookup.
                    fragment.bankFlag = "";
                    Message msg = new Message();
                    msg.what = 1011;
                    // The "" + concatenation guarantees a String, because the handler casts
                    // msg.obj to String.
                    msg.obj = "" + jObject.get("retshow");
                    fragment.hand.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            Logs.i("my", "卡bin查询卡类型成功但报文解密失败");
        }

    }

    @Override
    public void onError(Call call, Exception e, int id) {
        SxUtils.DialogDismiss(fragment.activity);
        Logs.i("my", "卡bin查询卡类型请求失败:" + e.toString());
    }
}
