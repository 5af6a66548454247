/*
 * Handles the encrypted order-qualification response for PayResultFragment. On retcode "0000" it
 * copies three URL strings into the fragment and posts message 1 to the fragment's handler, which
 * loads the images. Every other outcome only dismisses the progress dialog and shows the user no
 * message.
 */
package com.mirolio.sxsdk.sxpay;

import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * fun: the callback of checkOrder http
 */
final class CheckOrderCallback extends StringCallback {

    final PayResultFragment fragment;

    CheckOrderCallback(PayResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(Call call, Exception e, int id) {
        SxUtils.DialogDismiss(fragment.activity);
        Logs.i("my", "注册验证手机号请求失败:" + e.toString());
    }

    /**
     * Only retcode "0000" sends the handler message; other codes and any parse or decrypt failure
     * just dismiss the progress dialog.
     */
    @Override
    public final void onResponse(Object response, int id) {
        String responseStr = (String) response;
        try {
            String strValue = UXUNMSGEncrypt.getInstance().decrypt(new JSONObject(responseStr));
            Logs.i("my", "注册验证手机号请求成功:" + strValue);
            JSONObject clientRspMsg = new JSONObject(strValue);
            JSONObject bodyMsg = clientRspMsg.getJSONObject("checkOrderQualifiedRspMsg");
            JSONObject msgrspMsg = bodyMsg.getJSONObject("msgrsp");

            // get returns an Object, so a retcode sent as a JSON number would not equal the string
            // "0000".
            if (msgrspMsg.get("retcode").equals("0000")) {
                // A missing key throws part-way through. Fields assigned before it keep their new
                // values, the handler message is not sent, and the catch block only dismisses the
                // dialog.
                fragment.retUrl = msgrspMsg.getString("resString");
                fragment.imgUrl = msgrspMsg.getString("imgSrc");
                fragment.dkimgurl = msgrspMsg.getString("isdkImg");
                fragment.hand.sendEmptyMessage(1);
            } else {
                SxUtils.DialogDismiss(fragment.activity);
            }

        } catch (Exception e) {
            SxUtils.DialogDismiss(fragment.activity);
            Logs.i("my", "注册验证手机号成功但报文解密失败");
        }
    }
}
