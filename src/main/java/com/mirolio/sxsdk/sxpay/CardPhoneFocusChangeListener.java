/*
 * Colours the card-phone label blue and uses the blue underline image while the watched field has
 * focus, and switches both to grey when it loses focus.
 */
package com.mirolio.sxsdk.sxpay;

import android.view.View;

import com.mirolio.sxsdk.R;

final class CardPhoneFocusChangeListener implements View.OnFocusChangeListener {

	CardPhoneFocusChangeListener(final PayNewAddBankInfoFragment fragment) {
		this.fragment = fragment;
	}

	final PayNewAddBankInfoFragment fragment;

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			fragment.cardPhoneTv.setTextColor(fragment.getResources().getColor(
					R.color.all_title_bg));
			// The underline changed here is cardCodeLineV, using the same blue and grey images as
			// the password line.
			fragment.cardCodeLineV
					.setBackgroundResource(R.mipmap.regist_one_line_blue_img);
		} else {
			fragment.cardPhoneTv.setTextColor(fragment.getResources().getColor(
					R.color.gray));
			fragment.cardCodeLineV
					.setBackgroundResource(R.mipmap.regist_one_line_grag_img);
		}

	}
}
