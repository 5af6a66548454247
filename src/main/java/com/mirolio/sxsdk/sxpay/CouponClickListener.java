package com.mirolio.sxsdk.sxpay;

import android.view.View;

import com.mirolio.sxsdk.bean.coupon.CouponInfo;
import com.mirolio.sxsdk.ui.activity.coupon.ChooseCouponActivity;

/**
 * fun: click callback for queryCoupon
 */
final class CouponClickListener implements View.OnClickListener {

    final CouponQueryCallback parent;

    CouponClickListener(CouponQueryCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) { // 跳转到优惠券列表
        // Clicks do nothing until a coupon list exists and its first coupon is usable; the request
        // code REQUST_COUPON identifies the returned choice.
        if (parent.fragment.mCouponDatas == null || parent.fragment.mCouponDatas.size() <= 0) {
            return;
        }
        // 只处理单张券
        CouponInfo couponInfo = parent.fragment.mCouponDatas.get(0);
        if (!couponInfo.isUsable()) return;

        ChooseCouponActivity.open(parent.fragment, parent.fragment.mCouponDatas,
                parent.fragment.REQUST_COUPON);
    }

}
