/*
 * Watches the card-number field of PayNewAddBankInfoFragment. Short input hides and clears the
 * card-specific fields, and three exact lengths start a card-BIN lookup through the fragment; only
 * onTextChanged acts.
 */
package com.mirolio.sxsdk.sxpay;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 银行卡号输入框listener
 */
final class BankCardNumWatcher implements TextWatcher {
	final PayNewAddBankInfoFragment fragment;

	BankCardNumWatcher(PayNewAddBankInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Below 10 characters any earlier card detection no longer holds, so the logo, type label,
		// expiry and CVV layouts are hidden and the expiry, CVV and code texts are cleared; this
		// runs on every keystroke while short, e.g. deleting from 11 to 9 characters.
		if (s.length() < 10) {
			fragment.bankLogoLin.setVisibility(View.GONE);
			fragment.bankTypeTv.setVisibility(View.GONE);
			fragment.reditCardDate.setText("");
			fragment.reditCardcvv.setText("");
			fragment.bankCodeEdt.setText("");
			fragment.rediteDateLayout.setVisibility(View.GONE);
			fragment.rediteCvv2Layout.setVisibility(View.GONE);
		}
		// The lookup fires only at exactly 10, 16 or 19 characters, e.g. typing the 16th digit
		// calls GetCardBin once and the 17th does not; the field text is read again here rather
		// than taken from s.
		if ((s.length() == 10 || s.length() == 16 || s.length() == 19)
				&& !TextUtils.isEmpty(fragment.bankCardNumEdt.getText().toString()))
			fragment.GetCardBin(fragment.bankCardNumEdt.getText().toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
