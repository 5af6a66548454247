/*
 * Handles the reply to the history coupon query. The body is a JSON wrapper that UXUNMSGEncrypt
 * decrypts into a second JSON string. The code walks sxfCouponQueryRspMsg, then msgrsp. On retcode
 * "0000" it turns sxfCouponDetailsInforList into CouponInfo beans, passes them to updateView and
 * advances pageNum. Any other retcode shows the server's retshow text, and a network failure shows
 * a fixed message.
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
 * 历史优惠券列表请求回调
 */
final class HistoryCouponResponseCallback extends StringCallback {

	final HistoryCouponActivity activity;

	HistoryCouponResponseCallback(HistoryCouponActivity activity) {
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
				// isNull is true both for a missing key and for JSON null. In either case the list
				// stays empty, so on page 1 the rows are cleared, and on a later page load-more
				// ends.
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

				activity.updateView(list);
				// Advances only after a "0000" reply, so a rejected or unparsable reply leaves the
				// same page to be asked for next time.
				activity.pageNum++;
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
		// pageNum stays unchanged, so the next refresh or load-more asks for the same page.
		activity.refreshLayout.setRefreshing(false);
		Logs.i("my", "获取我的优惠券失败:" + e.toString());
		ToastHelper.showToast(activity.activity, "获取我的优惠券失败");
		activity.hideProgressBar();
	}
}
