/*
 * Binds each CouponInfo to a row of the choose list. It shows a tick on the checked coupon and
 * dims coupons that can't be used. While binding, it also writes the checked row's position into
 * the activity's currentNum, which the item click listener then reads.
 */
package com.mirolio.sxsdk.ui.activity.coupon;

import android.content.Context;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.bean.coupon.CouponInfo;
import com.mirolio.sxsdk.ui.activity.adapter.list.SxBaseAdapterHelper;
import com.mirolio.sxsdk.ui.activity.adapter.list.SxQuickAdapter;

/**
 * 可选择的优惠券适配器
 */
final class ChooseCouponAdapter extends SxQuickAdapter {

	final ChooseCouponActivity activity;

	ChooseCouponAdapter(ChooseCouponActivity activity, Context context, int layoutId) {
		super(context, layoutId);
		this.activity = activity;
	}

	@Override
	protected final void convert(SxBaseAdapterHelper helper, Object data) {
		CouponInfo item = (CouponInfo) data;

		helper.setVisible(R.id.iv_select, item.isCheck)
				.setVisible(R.id.iv_uneable,!item.isUsable())
				.setText(R.id.tv_money, item.faceValue)
				.setText(R.id.tv_condition, item.getCashLimit())
				.setText(R.id.tv_name, item.couponName)
				.setText(R.id.tv_time, item.getTime());

		// A coupon that arrives already checked in the data counts as the current selection before
		// any tap.
		if (item.isCheck) {
			activity.currentNum = helper.getPosition();
		}
		// Unusable coupons get 0.5 opacity on the background view and usable ones get 1.0. Each
		// bind sets one of the two values.
		if (item.isUsable()) {
			helper.getView(R.id.view_bg).setAlpha(1.0f);
		} else {
			helper.getView(R.id.view_bg).setAlpha(0.5f);
		}

	}

}
