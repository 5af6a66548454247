/*
 * Handles pull-to-refresh by sending the whole current-coupon query again. There is no page
 * counter to reset, and the callback stops the spinner.
 */
package com.mirolio.sxsdk.ui.activity.coupon;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 刷新我的优惠券
 */
final class MineCouponRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final MineCouponActivity activity;

	MineCouponRefreshListener(MineCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		activity.reqCoupon();
	}

}
