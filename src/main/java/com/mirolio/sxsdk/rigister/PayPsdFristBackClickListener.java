/*
 * Back-area handler for the first pay-password screen; a tap simply finishes that activity.
 */
package com.mirolio.sxsdk.rigister;

import android.view.View;

final class PayPsdFristBackClickListener implements android.view.View.OnClickListener {
	final RegistPayPsdFristActivity payPsdFristActivity;
	PayPsdFristBackClickListener(RegistPayPsdFristActivity psdFristActivity) {
		super();
		this.payPsdFristActivity = psdFristActivity;
	}
	public final void onClick(View v) {
		this.payPsdFristActivity.finish();
	}
}
