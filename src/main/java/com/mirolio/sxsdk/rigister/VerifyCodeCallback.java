/*
 * Callback for the SMS code check, which closes the progress dialog, decrypts the reply and reads
 * eCodeRspMsg.msgrsp. On retcode 0000 it opens RegistPayPsdFristActivity; otherwise it shows
 * retshow in a dialog.
 */
package com.mirolio.sxsdk.rigister;

import android.content.Intent;

import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

final class VerifyCodeCallback extends StringCallback {
	final RegisterOneActivity activity;
	/**
	 * Phone number captured when the request was made, passed on instead of re-reading the field.
	 */
	final String phone;

	VerifyCodeCallback(RegisterOneActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onResponse(Object response, int id) {
		String res = (String) response;
		SxUtils.DialogDismiss(activity.activity);
		try {
			JSONObject jsonObject = new JSONObject(res);
			String result = UXUNMSGEncrypt.getInstance().decrypt(jsonObject);
			Logs.i("my", "注册验证短信码请求成功:" + result);
			JSONObject alldata = new JSONObject(result);
			JSONObject eCodeRspMsg = alldata.getJSONObject("eCodeRspMsg");
			// 这里开始是数据正文
			JSONObject msgrsp = eCodeRspMsg.getJSONObject("msgrsp");
			if (msgrsp.get("retcode").equals("0000")) {
				Intent payPsdOne = new Intent(activity.activity, RegistPayPsdFristActivity.class);
				// The phoneNo extra carries the captured number to the next screen.
				payPsdOne.putExtra("phoneNo", phone);
				activity.startActivity(payPsdOne);
			} else {
				SxUtils.ToastshowDialogView(activity.activity, "温馨提示", msgrsp.get("retshow") + "", "111");
			}
		} catch (Exception e) {
			Logs.i("my", "注册验证短信码成功但报文解密失败");
		}
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		SxUtils.DialogDismiss(activity.activity);
		Logs.i("my", "注册验证短信码请求失败:" + e.toString());
	}

}
