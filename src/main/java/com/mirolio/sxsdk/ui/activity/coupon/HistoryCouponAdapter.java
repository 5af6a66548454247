/*
 * Binds each past CouponInfo to a history row with its face value, cash limit text, name and time.
 * A state icon is chosen from couponStatus.
 */
package com.mirolio.sxsdk.ui.activity.coupon;

import android.content.Context;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.bean.coupon.CouponInfo;
import com.mirolio.sxsdk.ui.activity.adapter.list.SxBaseAdapterHelper;
import com.mirolio.sxsdk.ui.activity.adapter.list.SxQuickAdapter;

/**
 * 历史优惠券适配器
 */
final class HistoryCouponAdapter extends SxQuickAdapter {
	
	final HistoryCouponActivity activity;

	HistoryCouponAdapter(HistoryCouponActivity activity, Context context,
			int layoutId) {
		super(context, layoutId);
		this.activity = activity;
	}

	@Override
	protected final void convert(SxBaseAdapterHelper helper, Object data) {
		CouponInfo item = (CouponInfo) data;
		
		helper.setText(R.id.tv_money, item.faceValue)
		.setText(R.id.tv_condition, item.getCashLimit())
		.setText(R.id.tv_name, item.couponName)
		.setText(R.id.tv_time, item.getTime())
		.setImageResource(R.id.iv_state, 
				"2".equals(item.couponStatus) ? R.mipmap.icon_yhq_ysy : ("3".equals(item.couponStatus) ? R.mipmap.icon_yhq_ygq : R.mipmap.icon_yhq_ygq));
	}

}
