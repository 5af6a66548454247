/*
 * Handles the send-SMS-code response. After decryption, retcode "0000" stores seqToken and seqid
 * on the fragment, then sends a handler message: 10 when small-free payment is open and covers the
 * price, otherwise it increments isfirst, which marks that a code was requested, and sends 2 to
 * start the countdown. The "888888" value shows a timeout prompt.
 */
package com.mirolio.sxsdk.sxpay;

import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

final class SendCodeCallback extends StringCallback {
	final PayPsdCodeFragment fragment;

	SendCodeCallback(PayPsdCodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response, int id) {
		String body = (String) response;
		// The dialog is closed before any parsing, so it is closed in every outcome, including the
		// timeout and a failed parse.
		SxUtils.DialogDismiss(fragment.activity);
		try {
			String jsonBack = UXUNMSGEncrypt.getInstance().decrypt(
					new JSONObject(body));
			Logs.i("my", "获取验证码请求成功:" + jsonBack);

			if ("888888".equals(jsonBack)) {
				SxUtils.ToastshowDialogView(fragment.activity, "温馨提示",
						"操作已超时", "loginOvertime");
			} else {
				JSONObject seqSituation = new JSONObject(jsonBack).getJSONObject(
						"quickPaySendCodeRspMsg").getJSONObject("msgrsp");
				if (seqSituation.get("retcode").equals("0000")) {
					fragment.seqtokenStr = seqSituation.getString("seqToken");
					fragment.seqidStr = seqSituation.getString("seqid");

					if (fragment.smallOpen.equals("1")) {
						// Example: smallMoney "300" and price "99" send 10 and leave isfirst
						// unchanged, so the checks that need a requested code still see zero.
						if (Double.valueOf(fragment.smallMoney) >= Double.valueOf(fragment.price)) {
							fragment.hand.sendEmptyMessage(10);
						} else {
							fragment.isfirst++;
							fragment.hand.sendEmptyMessage(2);
						}
					} else {
						fragment.isfirst++;
						fragment.hand.sendEmptyMessage(2);
					}

				} else {
					// Any retcode other than "0000" shows retshow and leaves seqtokenStr and
					// seqidStr as they were.
					SxUtils.ToastshowDialogView(fragment.activity,
							"温馨提示", seqSituation.get("retshow") + "",
							"111");
				}
			}

		} catch (Exception e) {
			Logs.i("my", "获取验证码成功但报文解密失败");
		}
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		SxUtils.DialogDismiss(fragment.activity);
		SxUtils.ToastshowDialogView(fragment.activity, "温馨提示",
				"连接服务器失败", "111");
		Logs.i("my", "获取验证码请求失败:" + e.toString());
	}
}
