/*
 * Handles the payment-confirm response. It closes the progress dialog, decrypts the body and
 * routes on plugPayRspMsg.msgrsp: retcode "0000" with tradeState "0" sends message 1, any other
 * tradeState sends 8, "0303" and "0001" show retshow and enable the pay button again, and any
 * other retcode sends 5 with retshow as obj. A decrypted value of "888888" shows a timeout prompt
 * instead.
 */
package com.mirolio.sxsdk.sxpay;

import android.os.Message;

import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

final class PayPsdConfirmCallback extends StringCallback {
	final PayPsdCodeFragment fragment;

	PayPsdConfirmCallback(PayPsdCodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response, int id) {
		String body = (String) response;
		SxUtils.DialogDismiss(fragment.activity);
		try {
			String jsonBack = UXUNMSGEncrypt.getInstance().decrypt(
					new JSONObject(body));
			Logs.i("my", "确认支付请求成功:" + jsonBack);
			// The "888888" check comes before JSON parsing because that value is not a JSON object
			// and would make the parse throw.
			if ("888888".equals(jsonBack)) {
				SxUtils.ToastshowDialogView(fragment.activity, "温馨提示",
						"操作已超时", "loginOvertime");
			} else {
				JSONObject jsituation = new JSONObject(jsonBack)
						.getJSONObject("plugPayRspMsg").getJSONObject("msgrsp");
				if (jsituation.get("retcode").equals("0000")) {
					if ("0".equals(jsituation.getString("tradeState"))) {
						// 0支付成功
						fragment.hand.sendEmptyMessage(1);
					} else {
						// 支付失败
						Message msg = new Message();
						msg.what = 8;
						fragment.hand.sendMessage(msg);
					}
				} else if (jsituation.get("retcode").equals("0303")) {
					fragment.payBtn.setEnabled(true);
					SxUtils.ToastshowDialogView(fragment.activity,
							"温馨提示", jsituation.get("retshow") + "", "111");
				} else if (jsituation.get("retcode").equals("0001")) {
					fragment.payBtn.setEnabled(true);
					SxUtils.ToastshowDialogView(fragment.activity,
							"温馨提示", jsituation.get("retshow") + "", "111");
				} else {
					Message msg = new Message();
					msg.what = 5;
					msg.obj = jsituation.getString("retshow");
					fragment.hand.sendMessage(msg);
				}
			}
		} catch (Exception e) {
			// Decrypt or parse failures are only logged; the pay button stays disabled and no
			// prompt is shown.
			Logs.i("my", "确认支付成功但报文解密失败");
		}
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		// After a network failure a prompt is shown, but the pay button is not enabled again here.
		SxUtils.DialogDismiss(fragment.activity);
		SxUtils.ToastshowDialogView(fragment.activity, "温馨提示", "连接服务器失败",
				"111");
		Logs.i("my", "确认支付请求失败:" + e.toString());
	}
}
