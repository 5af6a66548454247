/*
 * Gates the next button on each edit of the verification-code field, but only for cards whose
 * bankFlag is "1".
 */
package com.mirolio.sxsdk.sxpay;

import android.text.Editable;
import android.text.TextWatcher;

import com.mirolio.sxsdk.R;

final class BankCodeTextWatcher implements TextWatcher {

	final PayNewAddBankInfoFragment fragment;

	BankCodeTextWatcher(final PayNewAddBankInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// bankFlag has to be non-null here. Other values such as "" or "2" leave the button alone.
		if (fragment.bankFlag.equals("1")) {
			// Reads the field itself rather than s. It needs exactly six characters and a checked
			// agreement box; for example, five digits keeps the button grey.
			if (fragment.bankCodeEdt.getText().toString().length() == 6
					&& fragment.bankcb.isChecked()) {
				fragment.nextButton.setEnabled(true);
				fragment.nextButton.setBackgroundResource(R.drawable.new_button_selector);
			} else {
				fragment.nextButton.setEnabled(false);
				fragment.nextButton.setBackgroundResource(R.drawable.new_gray_shap);
			}
				
			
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
