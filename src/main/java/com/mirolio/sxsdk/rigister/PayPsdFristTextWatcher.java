/*
 * Gates the first screen's next button on the password length, switching its background between
 * the active selector and the gray shape; beforeTextChanged and afterTextChanged do nothing.
 */
package com.mirolio.sxsdk.rigister;

import android.text.Editable;
import android.text.TextWatcher;

import com.mirolio.sxsdk.R;

final class PayPsdFristTextWatcher implements TextWatcher {
	final RegistPayPsdFristActivity payPsdFristActivity;
	PayPsdFristTextWatcher(RegistPayPsdFristActivity psdFristActivity) {
		super();
		this.payPsdFristActivity = psdFristActivity;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		String input = s.toString();

		// This is an exact match, not a minimum: 5 characters disables the button, 6 enables it,
		// and a 7th disables it again.
		if (input.length() == 6) {
			this.payPsdFristActivity.nextBtn.setEnabled(true);
			this.payPsdFristActivity.nextBtn.setBackgroundResource(R.drawable.new_button_selector);
		} else {
			this.payPsdFristActivity.nextBtn.setEnabled(false);
			this.payPsdFristActivity.nextBtn.setBackgroundResource(R.drawable.new_gray_shap);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void afterTextChanged(Editable s) {
	}
}
