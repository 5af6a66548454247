/*
 * Click listener that calls finish on the second payment-password screen and does nothing else.
 */
package com.mirolio.sxsdk.rigister;

import android.view.View;

final class PayPsdTwoCloseListener implements View.OnClickListener {
	final RegistPayPsdTwoFragment fragment;

	PayPsdTwoCloseListener(RegistPayPsdTwoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.finish();
	}

}
