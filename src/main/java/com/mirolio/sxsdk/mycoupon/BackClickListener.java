/*
 * Click handler that finishes the MyCouponActivity passed to its constructor whenever its view is
 * clicked.
 */
package com.mirolio.sxsdk.mycoupon;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
  BackClickListener(MyCouponActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.finish();
  }

  private MyCouponActivity activity;
}
