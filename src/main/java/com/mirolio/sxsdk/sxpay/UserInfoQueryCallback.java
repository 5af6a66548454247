/*
 * Handles the member-info reply for the add-card screen. It decrypts the reply and shows a timeout
 * dialog for the sentinel payload. On retcode 0000 it stores name and idno on the fragment and
 * then posts message 1, which masks the id and fills the name label. Other retcodes show retshow
 * in a dialog.
 */
package com.mirolio.sxsdk.sxpay;

import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 查询用户信息回调
 */
final class UserInfoQueryCallback extends StringCallback {

    final PayNewAddBankInfoFragment fragment;

    UserInfoQueryCallback(final PayNewAddBankInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response, int id) {
        String body = (String) response;
        try {
            JSONObject jObject = new JSONObject(body);
            String datas = UXUNMSGEncrypt.getInstance().decrypt(jObject);
            Logs.i("my", "查询用户信息请求成功:" + datas);
            if ("888888".equals(datas)) {
                SxUtils.ToastshowDialogView(fragment.activity, "温馨提示",
                        "操作已超时", "loginOvertime");
            } else {
                jObject = new JSONObject(datas).getJSONObject(
                        "memberMessRspMsg").getJSONObject("msgrsp");
                if (jObject.get("retcode").equals("0000")) {
                    // Both fields are assigned before message 1 is sent, because the handler reads
                    // them. getString throws if either key is missing, which lands in the catch
                    // below.
                    fragment.nameStr = jObject.getString("name");
                    fragment.idNoStr = jObject.getString("idno");
                    fragment.hand.sendEmptyMessage(1);
                } else {
                    SxUtils.ToastshowDialogView(fragment.activity,
                            "温馨提示", "" + jObject.get("retshow"), "111");
                }
            }
        } catch (Exception e) {
            // A parse or decrypt failure here also dismisses the progress dialog and shows a
            // failure dialog, where the two other query callbacks only log.
            Logs.i("my", "查询用户信息成功但报文解密失败");
            SxUtils.DialogDismiss(fragment.activity);
            SxUtils.ToastshowDialogView(fragment.activity,
                    "温馨提示", "查询用户信息失败", "111");
        }

    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A transport error only dismisses the progress dialog and logs; the user sees no message.
        SxUtils.DialogDismiss(fragment.activity);
        Logs.i("my", "查询用户信息请求失败:" + e.toString());
    }

}
