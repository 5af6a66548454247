/*
 * Opens the confirm-password screen, passing the first entry's MD5 value and the phone number
 * under the keys RegistPayPsdTwoFragment reads in onCreate.
 */
package com.mirolio.sxsdk.rigister;

import android.content.Intent;
import android.view.View;

final class PayPsdFristNextClickListener implements android.view.View.OnClickListener {
	final RegistPayPsdFristActivity payPsdFristActivity;
	PayPsdFristNextClickListener(RegistPayPsdFristActivity psdFristActivity) {
		super();
		this.payPsdFristActivity = psdFristActivity;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(this.payPsdFristActivity.activity, RegistPayPsdTwoFragment.class);
		// Reads the static field that each RegistPayPsdFristActivity.init overwrites, so it sees
		// the most recently initialised screen's field.
		intent.putExtra("md5psd", RegistPayPsdFristActivity.payOneedit.getMD5());
		intent.putExtra("phoneNo", this.payPsdFristActivity.phoneNo);
		this.payPsdFristActivity.startActivity(intent);
	}
}
