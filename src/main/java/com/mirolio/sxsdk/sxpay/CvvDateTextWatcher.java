/*
 * Re-checks the next button on every edit of a watched credit-card field, whichever field
 * triggered the change.
 */
package com.mirolio.sxsdk.sxpay;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.mirolio.sxsdk.R;

final class CvvDateTextWatcher implements TextWatcher {

	final PayNewAddBankInfoFragment fragment;

	CvvDateTextWatcher(final PayNewAddBankInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Needs a three-character CVV2, a checked agreement box and a non-empty expiry date; for
		// example, CVV "12" or an empty date greys the button. bankFlag and the verification code
		// are not checked here.
		if (fragment.reditCardcvv.getText().toString().length() == 3
				&& fragment.bankcb.isChecked()
				&& !TextUtils.isEmpty(fragment.reditCardDate.getText()
						.toString())) {
			fragment.nextButton.setEnabled(true);
			fragment.nextButton.setBackgroundResource(R.drawable.new_button_selector);
		} else {
			fragment.nextButton.setEnabled(false);
			fragment.nextButton.setBackgroundResource(R.drawable.new_gray_shap);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
