/*
 * Empty click listener for the confirm-password screen's outer layout; attaching it makes the
 * layout clickable so taps there do nothing.
 */
package com.mirolio.sxsdk.rigister;

import android.view.View;

final class PayPsdTwoEmptyClickListener implements android.view.View.OnClickListener {
	final RegistPayPsdTwoFragment payPsdTwoFragment;
	PayPsdTwoEmptyClickListener(RegistPayPsdTwoFragment psdTwoFragment) {
		super();
		payPsdTwoFragment = psdTwoFragment;
	}
	public final void onClick(View v) {
		
	}
}
