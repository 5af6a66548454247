/*
 * Handles the reply to a registration SMS-code request: closes the progress dialog, decrypts the
 * JSON body, then either starts the countdown and shows the code fields or shows the server's
 * retshow text.
 */
package com.mirolio.sxsdk.rigister;

import android.view.View;

import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

final class SendCodeCallback extends StringCallback {
	final RegisterOneActivity activity;

	SendCodeCallback(RegisterOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response, int id) {
		String res = (String) response;
		// Closed first so the dialog goes away even if parsing throws.
		SxUtils.DialogDismiss(activity.activity);
		try {
			JSONObject jsonObject = new JSONObject(res);
			String result = UXUNMSGEncrypt.getInstance().decrypt(jsonObject);
			// the code goes to the phone by SMS only; the decrypted body is not logged
			Logs.i("my", "注册发送短信验证码请求成功:");
			JSONObject alldata = new JSONObject(result);
			JSONObject eCodeRspMsg = alldata.getJSONObject("eCodeRspMsg");
			// 这里开始是数据正文
			JSONObject msgrsp = eCodeRspMsg.getJSONObject("msgrsp");
			// get returns an Object, so only the String "0000" matches; a numeric retcode takes
			// the else branch.
			if (msgrsp.get("retcode").equals("0000")) {
					activity.mycount = activity.new SmsCountDownTimer();
					activity.mycount.start();
					activity.isCount = false;
					// Disabled so no new request is sent during the countdown.
					activity.getCodeTv.setEnabled(false);
					activity.codeLinlay.setVisibility(View.VISIBLE);
					activity.recommendCodeLay.setVisibility(View.VISIBLE);
			} else {
				SxUtils.ToastshowDialogView(activity.activity, "温馨提示", msgrsp.get("retshow") + "", "111");
			}
		} catch (Exception e) {
			Logs.i("my", "注册发送短信验证码成功但报文解密失败");
		}
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		SxUtils.DialogDismiss(activity.activity);
		Logs.i("my", "注册发送短信验证码请求失败:" + e.toString());
	}

}
