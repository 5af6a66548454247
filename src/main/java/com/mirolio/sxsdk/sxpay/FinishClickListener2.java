package com.mirolio.sxsdk.sxpay;

import android.view.View;

/**
 * Closes the add-card screen.
 */
final class FinishClickListener2 implements View.OnClickListener {

	final PayNewAddBankInfoFragment fragment;

	FinishClickListener2(final PayNewAddBankInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.finish();

	}

}
