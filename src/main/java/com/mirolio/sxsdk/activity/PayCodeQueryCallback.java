/*
 * Polls the status of the displayed payment code. It decrypts the reply, answers "888888" with the
 * timeout dialog and reads memberAuthCodeQueRspMsg.msgrsp. On retcode "0000", it stores
 * plat_transno as SXAppClient.orderNo and replaces the QR screen with PayDetailFragment. Any other
 * retcode calls creatPayCode instead of querying again. Network failures re-poll on a 3-second
 * delay unless the request was canceled.
 */
package com.mirolio.sxsdk.activity;

import android.content.Intent;

import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.sxpay.PayDetailFragment;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

final class PayCodeQueryCallback extends StringCallback {

    final QRcodePayActivity activity;

    PayCodeQueryCallback(QRcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response, int id) {
        String responseStr = (String) response;
        try {
            JSONObject returnJson = new JSONObject(responseStr);
            String json = UXUNMSGEncrypt.getInstance().decrypt(returnJson);
            Logs.i("my", "查询付款二维码请求成功:" + json);

            if ("888888".equals(json)) {
                SxUtils.ToastshowDialogView(activity.mActivity, "温馨提示", "操作已超时", "loginOvertime");
            } else {
                JSONObject mostjson = new JSONObject(json).getJSONObject("memberAuthCodeQueRspMsg").getJSONObject("msgrsp");
                String retcode = "";
                retcode = mostjson.get("retcode").toString();
                if (retcode.equals("0000")) {

                    // orderNo is stored before the next screen starts, because that screen is
                    // launched without extras.
                    SXAppClient.orderNo = mostjson.getString("plat_transno");
                    Intent intent = new Intent(activity.mActivity, PayDetailFragment.class);
                    activity.startActivity(intent);
                    // Finishing the QR screen removes it from the back stack, so Back from the
                    // payment details does not show the spent code.
                    activity.finish();
                } else {
                    // A non-"0000" retcode requests a new code rather than re-querying the old
                    // one.
                    activity.creatPayCode();
                }

            }
        } catch (Exception e) {
            // Decrypt or parse failures stop the loop, because neither a retry nor a new code is
            // scheduled from here.
            Logs.i("my", "查询付款二维码成功但报文解密失败");
        }
    }

    @Override
    public final void onError(Call call, Exception e, int id) {
        // A canceled request ends polling; any other failure polls again after 3 s, through the
        // screen's handler, whose pending messages onDestroy removes.
        if ("java.io.IOException: Canceled".equals(e.toString())) {
            Logs.i("my", "查询付款二维码取消请求:" + e.toString());
        } else {
            activity.hand.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.checkPayCode();
                }
            }, 3000);
        }
        // This log line runs on both branches, so a canceled request logs twice.
        Logs.i("my", "查询二维码请求失败:" + e.toString());
    }
}
