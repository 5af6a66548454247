/*
 * Title-bar menu action on the current-coupon screen that opens the history screen.
 */
package com.mirolio.sxsdk.ui.activity.coupon;

import com.mirolio.sxsdk.ui.activity.SdkBaseActivity;

/**
 * 点击查看历史优惠券
 */
final class MineCouponMenuCallback extends SdkBaseActivity.MenuCallback {

	final MineCouponActivity activity;

	MineCouponMenuCallback(MineCouponActivity activity, String menuText) {
		// MenuCallback is an inner class of SdkBaseActivity, so activity.super supplies its
		// enclosing instance.
		activity.super(menuText);
		this.activity = activity;
	}

	@Override
	public final void onClick() {
		HistoryCouponActivity.open(activity.activity);
	}

}
