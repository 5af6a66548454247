/*
 * Handles the response to the change-phone status query. The body is decrypted and
 * queryModifyPhoneStatusRspMsg.msgrsp is read; on retcode "0000" the fragment's handler gets
 * message 6, which PayHandlerCallback turns into the password-value step. Any other retcode, or a
 * decrypt or parse failure, closes the progress dialog and shows a prompt, while on success the
 * dialog is not closed here.
 */
package com.mirolio.sxsdk.sxpay;

import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

final class ModifyPhoneStatusCallback extends StringCallback {
	final PayPsdCodeFragment fragment;

	ModifyPhoneStatusCallback(PayPsdCodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response, int id) {
		String body = (String) response;
		try {
			String jsonBack = UXUNMSGEncrypt.getInstance().decrypt(
					new JSONObject(body));
			Logs.i("my", "查询修改手机号码请求成功:" + jsonBack);
			JSONObject mobileSituation = new JSONObject(jsonBack)
					.getJSONObject("queryModifyPhoneStatusRspMsg").getJSONObject(
							"msgrsp");
			// retcode is compared with equals on the raw value, so it must arrive as the string
			// "0000"; a numeric 0 would take the failure branch.
			if (mobileSituation.get("retcode").equals("0000")) {
				fragment.hand.sendEmptyMessage(6);
			} else {
				SxUtils.DialogDismiss(fragment.activity);
				SxUtils.ToastshowDialogView(fragment.activity,
						"温馨提示", mobileSituation.get("retshow") + "", "111");
			}
		} catch (Exception e) {
			// On a parse failure the dialog is closed and an error is shown.
			Logs.i("my", "查询修改手机号码成功但报文解密失败");
			SxUtils.DialogDismiss(fragment.activity);
			SxUtils.ToastshowDialogView(fragment.activity, "温馨提示", "查询修改手机号码失败", "111");
		}
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		// A network failure only closes the dialog and logs; nothing is shown to the user.
		SxUtils.DialogDismiss(fragment.activity);
		Logs.i("my", "查询修改手机号码请求失败:" + e.toString());
	}
}
