/*
 * Handles the reply to the current-coupon query. It stops the indicators, decrypts the wrapper and
 * reads retcode from sxfCouponQueryRspMsg.msgrsp. On "0000" it builds CouponInfo beans from
 * sxfCouponDetailsInforList and passes them to updateView. Other codes show the server's retshow
 * text, and a network error shows a fixed message. Unlike the history callback, it keeps no page
 * count.
 */
package com.mirolio.sxsdk.ui.activity.coupon;

import com.mirolio.sxsdk.bean.coupon.CouponInfo;
import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.helper.ToastHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的优惠券列表加载回调
 */
final class MineCouponResponseCallback extends StringCallback {

	final MineCouponActivity activity;

	MineCouponResponseCallback(MineCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object response, int id) {
		String result = (String) response;

		try {
			// Both indicators stop first, so they stop even when decryption or parsing throws
			// below.
			activity.hideProgressBar();
			activity.refreshLayout.setRefreshing(false);

			org.json.JSONObject upmpRsp = new org.json.JSONObject(result);
			result = UXUNMSGEncrypt.getInstance().decrypt(upmpRsp);
			Logs.i("my", "获取我的优惠券成功:" + result);

			org.json.JSONObject jsonResult = new org.json.JSONObject(result);
			org.json.JSONObject cardRspMsg = jsonResult
					.getJSONObject("sxfCouponQueryRspMsg");
			org.json.JSONObject msgrsp = cardRspMsg.getJSONObject("msgrsp");
			String retcode = msgrsp.getString("retcode");// 0000代表成功

			if ("0000".equals(retcode)) {// 回复正常,解析
				List<CouponInfo> list = new ArrayList<>();
				// A missing key and a JSON null both leave the list empty, and updateView then
				// clears the rows.
				boolean isNull = msgrsp.isNull("sxfCouponDetailsInforList");
				if (!isNull) {
					Object object = msgrsp.get("sxfCouponDetailsInforList");
					// Both a single object and an array are accepted; any other type leaves the
					// list empty.
					if (object != null && object instanceof org.json.JSONArray) {// 说明是一个数组
						org.json.JSONArray jsonArray = msgrsp
								.getJSONArray("sxfCouponDetailsInforList");
						for (int i = 0; i < jsonArray.length(); i++) {
							org.json.JSONObject jsonObject = jsonArray
									.getJSONObject(i);
							CouponInfo couponInfo = CouponInfo
									.json2Bean(jsonObject);
							list.add(couponInfo);
						}
					} else if (object != null
							&& object instanceof org.json.JSONObject) {// 说明只要一个
						CouponInfo couponInfo = CouponInfo
								.json2Bean(msgrsp
										.getJSONObject("sxfCouponDetailsInforList"));
						list.add(couponInfo);
					}
				}

				// With no paging, the result replaces the rows shown; an empty one clears them.
				activity.updateView(list);
			} else {
				// If retshow is missing, getString throws into the catch below and no toast
				// appears.
				String retshow = msgrsp.getString("retshow");
				ToastHelper.showToast(activity.activity, retshow);
			}
		} catch (Exception e) {
			// 当json解释异常的时候会走到这里
		}
	}

	@Override
	public final void onError(Call call, Exception e, int id) {
		// The rows already shown stay as they were after a failed request.
		activity.refreshLayout.setRefreshing(false);
		Logs.i("my", "获取我的优惠券失败:" + e.toString());
		ToastHelper.showToast(activity.activity, "获取我的优惠券失败");
		activity.hideProgressBar();
	}
}
