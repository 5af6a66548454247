/*
 * Binds each current CouponInfo to a row with its face value, cash limit text, name and time.
 * Unlike the choose and history adapters, it shows no selection mark, state icon or dimming.
 */
package com.mirolio.sxsdk.ui.activity.coupon;

import android.content.Context;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.bean.coupon.CouponInfo;
import com.mirolio.sxsdk.ui.activity.adapter.list.SxBaseAdapterHelper;
import com.mirolio.sxsdk.ui.activity.adapter.list.SxQuickAdapter;

/**
 * 我的优惠券列表适配器
 */
final class MineCouponAdapter extends SxQuickAdapter {

	final MineCouponActivity activity;

	MineCouponAdapter(MineCouponActivity activity, Context context, int layoutId) {
		super(context, layoutId);
		this.activity = activity;
	}

	@Override
	protected final void convert(SxBaseAdapterHelper helper, Object data) {
		CouponInfo item = (CouponInfo) data;

		helper.setText(R.id.tv_money, item.faceValue)
				.setText(R.id.tv_condition, item.getCashLimit())
				.setText(R.id.tv_name, item.couponName)
				.setText(R.id.tv_time, item.getTime());
	}

}
