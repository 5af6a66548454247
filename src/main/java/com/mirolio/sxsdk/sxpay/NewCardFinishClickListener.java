/*
 * Closes the add-card screen on click by calling the fragment's finish method.
 */
package com.mirolio.sxsdk.sxpay;

import android.view.View;

final class NewCardFinishClickListener implements View.OnClickListener {

	final PayNewAddBankInfoFragment fragment;

	NewCardFinishClickListener(final PayNewAddBankInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.finish();

	}

}
