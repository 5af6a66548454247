/*
 * Handles pull-to-refresh by restarting the history from page 1.
 */
package com.mirolio.sxsdk.ui.activity.coupon;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 刷新历史优惠券
 */
final class HistoryCouponRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final HistoryCouponActivity activity;

	HistoryCouponRefreshListener(HistoryCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		// Must come before reqCoupon, which reads pageNum. Load-more is also reset, since
		// updateView may have called refreshNoMore on a later page.
		activity.pageNum = 1;
		activity.listView.resetLoadMore();
		activity.reqCoupon();
	}

}
