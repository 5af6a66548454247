/*
 * Takes clicks on its view and does nothing with them.
 */
package com.mirolio.sxsdk.sxpay;

import android.view.View;

final class PayPsdEmptyClickListener implements View.OnClickListener {
	final PayPsdCodeFragment fragment;

	PayPsdEmptyClickListener(PayPsdCodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

	}
}
