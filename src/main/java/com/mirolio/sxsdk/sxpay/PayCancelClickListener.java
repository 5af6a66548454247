/*
 * Sends the cancel button's click to the fragment's PayDialogCancel, passing the activity and the
 * confirmation question to show.
 */
package com.mirolio.sxsdk.sxpay;

import android.view.View;

/**
 * fun: button cancel click callback
 */
final class PayCancelClickListener implements View.OnClickListener {

    final PayDetailFragment fragment;

    PayCancelClickListener(PayDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.PayDialogCancel(fragment.activity, "确定要取消支付吗？");
    }
}
