/*
 * Answers the list's load-more request by calling reqCoupon again. The callback has already
 * advanced pageNum past the last loaded page, so this fetches the next one; for example, after
 * page 1 it sends pageno 2.
 */
package com.mirolio.sxsdk.ui.activity.coupon;

import com.mirolio.sxsdk.ui.view.listview.LoadMoreListView;

/**
 * 历史优惠券列表加载更多
 */
final class HistoryCouponLoadListener implements LoadMoreListView.OnRefreshInterface {
	
	final HistoryCouponActivity activity;

	HistoryCouponLoadListener(HistoryCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoad() {
		activity.reqCoupon();
	}

}
