/*
 * Callback for the final registration submit, which decrypts the reply and reads
 * mMemberRspMsg.msgrsp. On retcode 0000 it stores the token and member fields in SXAppClient
 * statics, posts two string events on the default EventBus, opens the success screen and finishes
 * this one. Other codes show retshow in a dialog.
 */
package com.mirolio.sxsdk.rigister;

import android.content.Intent;

import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

final class RegistSubmitCallback extends StringCallback {
	final RegistPayPsdTwoFragment fragment;

	RegistSubmitCallback(RegistPayPsdTwoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response, int id) {
		String res = (String) response;
		// The dialog is dismissed before parsing, so it closes on every response path, including
		// the catch.
		SxUtils.DialogDismiss(fragment.activity);
		try {
			JSONObject jsonObject = new JSONObject(res);
			String result = UXUNMSGEncrypt.getInstance().decrypt(jsonObject);
			// the decrypted body carries the session token, so it is not logged
			Logs.i("my", "提交注册申请请求成功:");
			JSONObject alldata = new JSONObject(result);
			JSONObject mMemberRspMsg = alldata.getJSONObject("mMemberRspMsg");
			// 这里开始是数据正文
			JSONObject msgrsp = mMemberRspMsg.getJSONObject("msgrsp");
			if (msgrsp.get("retcode").equals("0000")) {
				JSONObject member = msgrsp.getJSONObject("member");
				// The fields are set in order. If a later getString throws for a missing key,
				// earlier assignments such as TOKENSTR remain.
				SXAppClient.TOKENSTR = msgrsp.getString("tokenstr");
				SXAppClient.MEMBERNO = member.getString("memberNo");
				SXAppClient.PHONENO = member.getString("phoneNo");
				// isNull covers both an absent key and a JSON null, and in either case USERID
				// keeps its previous value.
				if (!member.isNull("user_id")) {
					SXAppClient.USERID = member.getString("user_id");
				}

				EventBus.getDefault().post("RegisterOneActivity");
				EventBus.getDefault().post("RegistPayPsdFristActivity");
				Intent sucIntent = new Intent(fragment.activity, RegistSucActivity.class);
				fragment.startActivity(sucIntent);
				fragment.finish();
			} else {
				SxUtils.ToastshowDialogView(fragment.activity, "温馨提示", msgrsp.get("retshow") + "", "1111");
			}
		} catch (Exception e) {
			Logs.i("my", "提交注册申请成功但报文解密失败");
		}
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		SxUtils.DialogDismiss(fragment.activity);
		Logs.i("my", "提交注册申请请求失败:" + e.toString());
	}

}
