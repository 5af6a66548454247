/*
 * Handles the confirm button: finishes the choose screen with RESULT_OK and hands back the intent
 * it was launched with, which carries the "data" extra and no "coupon" extra added here.
 */
package com.mirolio.sxsdk.ui.activity.coupon;

import android.app.Activity;
import android.view.View;

/**
 * 点击了选择好优惠券
 */
final class ChooseCouponConfirmListener implements View.OnClickListener {

    final ChooseCouponActivity activity;

    ChooseCouponConfirmListener(ChooseCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 选择结束，返回
        activity.setResult(Activity.RESULT_OK, activity.getIntent());
        activity.finish();

    }

}
