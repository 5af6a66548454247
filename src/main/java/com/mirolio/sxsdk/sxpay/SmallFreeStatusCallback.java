/*
 * Handles the small-free status query: it decrypts the body and, on retcode "0000", stores
 * smallOpen and money on the fragment, then sends message 9 so PayHandlerCallback can decide
 * whether the SMS step is skipped. Other retcodes close the dialog and show retshow.
 */
package com.mirolio.sxsdk.sxpay;

import android.os.Message;

import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

final class SmallFreeStatusCallback extends StringCallback {
	final PayPsdCodeFragment fragment;

	SmallFreeStatusCallback(PayPsdCodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response, int id) {
		String body = (String) response;
		try {
			String jsonBack = UXUNMSGEncrypt.getInstance().decrypt(
					new JSONObject(body));
			Logs.i("my", "查询小额免短信状态请求成功:" + jsonBack);
			JSONObject jsituation = new JSONObject(jsonBack)
					.getJSONObject("memberSmallFreeSetRspMsg").getJSONObject(
							"msgrsp");
			if (jsituation.get("retcode").equals("0000")) {
				// These strings are later compared with Double.valueOf, so money must parse as a
				// number; smallOpen "1" marks the feature as open.
				fragment.smallOpen = jsituation.getString("smallOpen");// 小额免密开关，1 开通
				fragment.smallMoney = jsituation.getString("money");// 小额免密金额
				Message msg = new Message();
				msg.what = 9;
				// obj is set to an empty string, but case 9 reads only fragment fields.
				msg.obj = "";
				fragment.hand.sendMessage(msg);
			} else {
				SxUtils.DialogDismiss(fragment.activity);
				SxUtils.ToastshowDialogView(fragment.activity,
						"温馨提示", jsituation.get("retshow") + "", "111");
			}
		} catch (Exception e) {
			// On a parse failure the dialog is closed and a log line is written.
			SxUtils.DialogDismiss(fragment.activity);
			Logs.i("my", "查询小额免短信状态成功但报文解密失败");
		}
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		// A network failure closes the dialog and logs only, leaving smallOpen and smallMoney with
		// whatever values they held before.
		SxUtils.DialogDismiss(fragment.activity);
		Logs.i("my", "查询小额免短信状态请求失败:" + e.toString());
	}
}
