/*
 * Closes the payment-password screen by calling finish on PayPsdCodeFragment when the view is
 * clicked.
 */
package com.mirolio.sxsdk.sxpay;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final PayPsdCodeFragment fragment;

	FinishClickListener(PayPsdCodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.finish();
	}
}
