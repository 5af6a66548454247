/*
 * Callback for the phone-existence check during registration. It decrypts the reply and reads
 * checkInfoExistRspMsg.msgrsp. On retcode 0000 it moves on to requesting the SMS code; other
 * outcomes close the progress dialog and show a message.
 */
package com.mirolio.sxsdk.rigister;

import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

final class PhoneCheckCallback extends StringCallback {
	final RegisterOneActivity activity;

	PhoneCheckCallback(RegisterOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response, int id) {
		String res = (String) response;
		try {
			JSONObject jsonObject = new JSONObject(res);
			String result = UXUNMSGEncrypt.getInstance().decrypt(jsonObject);
			Logs.i("my", "注册验证手机号请求成功:" + result);
			JSONObject alldata = new JSONObject(result);
			JSONObject mMemberRspMsg = alldata.getJSONObject("checkInfoExistRspMsg");
			// 这里开始是数据正文
			JSONObject msgrsp = mMemberRspMsg.getJSONObject("msgrsp");
			// The progress dialog is not dismissed on this path. The phone number is read again
			// from the field when the response arrives, then trimmed.
			if (msgrsp.get("retcode").equals("0000")) {
				String phoneNo = activity.phoneEdit.getText().toString().trim();
				activity.sendCodeRequest(phoneNo);
			} else {
				SxUtils.DialogDismiss(activity.activity);
				SxUtils.ToastshowDialogView(activity.activity, "温馨提示", msgrsp.get("retshow") + "", "111");
			}
		} catch (Exception e) {
			Logs.i("my", "注册验证手机号成功但报文解密失败");
			SxUtils.DialogDismiss(activity.activity);
			SxUtils.ToastshowDialogView(activity.activity, "温馨提示", "请求失败，请重试", "111");
		}
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		// Network errors only dismiss the dialog and log, so the user sees no message.
		SxUtils.DialogDismiss(activity.activity);
		Logs.i("my", "注册验证手机号请求失败:" + e.toString());
	}

}
