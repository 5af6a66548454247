/*
 * Handles a tap on a coupon row. For a usable coupon it unchecks every coupon, checks the tapped
 * one and records its position in currentNum. It then finishes, returning the coupon under the
 * "coupon" extra. Taps on unusable coupons change nothing.
 */
package com.mirolio.sxsdk.ui.activity.coupon;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.mirolio.sxsdk.bean.coupon.CouponInfo;

import java.util.List;

/**
 * 点击可选优惠券列表
 */
final class ChooseCouponItemClickListener implements AdapterView.OnItemClickListener {

	final ChooseCouponActivity activity;

	ChooseCouponItemClickListener(ChooseCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

		CouponInfo item = (CouponInfo) activity.adapter.getItem(position);
		if (item.isUsable()) {
			// 遍历改变所有条目的状态
			for (CouponInfo couponInfo : (List<CouponInfo>) activity.adapter
					.getData()) {
				couponInfo.isCheck = false;
			}
			// 改变被点击条目的状态
			if (activity.currentNum == -1) {
				item.isCheck = true;
				activity.currentNum = position;
			} else {
				if (activity.currentNum == position) {
					item.isCheck = true;
				} else {
					// 重新遍历改变所有条目的状态
					if (activity.currentNum != position) {
						for (CouponInfo couponInfo : (List<CouponInfo>) activity.adapter
								.getData()) {
							couponInfo.isCheck = false;
						}
						item.isCheck = true;
						activity.currentNum = position;
					}
				}
			}
			
			activity.adapter.notifyDataSetChanged();

			// The coupon is added to the launch intent, which still holds "data"; because the
			// activity finishes at once, one tap both selects and returns.
			activity.setResult(Activity.RESULT_OK,
					activity.getIntent().putExtra("coupon", item));
			activity.finish();
		}

	}

}
