/*
 * Empty click listener for the first pay-password screen's outer layout; attaching it makes the
 * layout clickable, so taps there are consumed without effect.
 */
package com.mirolio.sxsdk.rigister;

import android.view.View;

final class PayPsdFristEmptyClickListener implements android.view.View.OnClickListener {
	final RegistPayPsdFristActivity payPsdFristActivity;
	PayPsdFristEmptyClickListener(RegistPayPsdFristActivity psdFristActivity) {
		super();
		this.payPsdFristActivity = psdFristActivity;
	}
	public final void onClick(View v) {

	}
	
}
