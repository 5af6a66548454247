/*
 * Switches the pay button as text changes in the watched field, enabling it only after a code has
 * been requested and six characters are present.
 */
package com.mirolio.sxsdk.sxpay;

import android.text.Editable;
import android.text.TextWatcher;

import com.mirolio.sxsdk.R;

final class PayPasswordWatcher implements TextWatcher {
	final PayPsdCodeFragment fragment;

	PayPasswordWatcher(PayPsdCodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// s is the watched text and payPasset is read separately, so both must be six long; while
		// isfirst is 0 the button stays disabled whatever is typed.
		if (fragment.isfirst != 0 && s.toString().length() == 6
				&& fragment.payPasset.getText().length() == 6) {
			fragment.payBtn.setEnabled(true);
			fragment.payBtn
					.setBackgroundResource(R.drawable.login_button_selector);
		} else {
			fragment.payBtn.setEnabled(false);
			fragment.payBtn.setBackgroundResource(R.drawable.gray_round_shap);
		}
	}
}
