/*
 * Enables the pay button and gives it the active background only when the required six-character
 * entries are present, and otherwise disables and greys it. Which entries are required depends on
 * fragment.codehideFlag.
 */
package com.mirolio.sxsdk.sxpay;

import android.text.Editable;
import android.text.TextWatcher;

import com.mirolio.sxsdk.R;

final class PayButtonStateWatcher implements TextWatcher {
	final PayPsdCodeFragment fragment;

	PayButtonStateWatcher(PayPsdCodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// With flag "1" both the SMS code and the password must be 6 long and a code must have
		// been requested (isfirst nonzero); any other flag, such as the "2" set by handler message
		// 9, checks only the password length.
		if (fragment.codehideFlag.equals("1")) {
			if (fragment.isfirst != 0 && fragment.inputCodeEt.getText().length() == 6
					&& fragment.payPasset.getText().length() == 6) {
				fragment.payBtn.setEnabled(true);
				fragment.payBtn
						.setBackgroundResource(R.drawable.login_button_selector);
			} else {
				fragment.payBtn.setEnabled(false);
				fragment.payBtn
						.setBackgroundResource(R.drawable.gray_round_shap);
			}
		} else {
			if (fragment.payPasset.getText().length() == 6) {
				fragment.payBtn.setEnabled(true);
				fragment.payBtn
						.setBackgroundResource(R.drawable.login_button_selector);
			} else {
				fragment.payBtn.setEnabled(false);
				fragment.payBtn
						.setBackgroundResource(R.drawable.gray_round_shap);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
