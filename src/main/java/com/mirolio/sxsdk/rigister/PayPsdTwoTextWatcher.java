/*
 * Watcher on the payment-password input that enables the next button only when exactly six
 * characters are entered.
 */
package com.mirolio.sxsdk.rigister;

import android.text.Editable;
import android.text.TextWatcher;

import com.mirolio.sxsdk.R;

final class PayPsdTwoTextWatcher implements TextWatcher {
	final RegistPayPsdTwoFragment fragment;

	PayPsdTwoTextWatcher(RegistPayPsdTwoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		int number_len = 6;
		String text = s.toString();
		// This reads the new text s rather than the field, so 5 or 7 characters keep the button
		// gray and disabled.
		if (text.length() == number_len) {
			fragment.nextBtn.setEnabled(true);
			fragment.nextBtn.setBackgroundResource(R.drawable.new_button_selector);
		} else {
			fragment.nextBtn.setEnabled(false);
			fragment.nextBtn.setBackgroundResource(R.drawable.new_gray_shap);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
