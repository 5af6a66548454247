/*
 * Highlights the payment-password label and its line in blue while the field has focus, and grey
 * otherwise. It mirrors CardPhoneFocusChangeListener for a different pair of views.
 */
package com.mirolio.sxsdk.sxpay;

import android.view.View;

import com.mirolio.sxsdk.R;

final class PayPwFocusChangeListener implements View.OnFocusChangeListener {

	PayPwFocusChangeListener(final PayNewAddBankInfoFragment fragment) {
		this.fragment = fragment;
	}

	final PayNewAddBankInfoFragment fragment;

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			fragment.payPwTv.setTextColor(fragment.getResources().getColor(
					R.color.all_title_bg));
			fragment.payPwLine
					.setBackgroundResource(R.mipmap.regist_one_line_blue_img);
		} else {
			fragment.payPwTv.setTextColor(fragment.getResources().getColor(
					R.color.gray));
			fragment.payPwLine
					.setBackgroundResource(R.mipmap.regist_one_line_grag_img);
		}

	}
}
