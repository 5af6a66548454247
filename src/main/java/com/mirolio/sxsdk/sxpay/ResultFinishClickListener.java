/*
 * On click finishes the whole activity hosting PayResultFragment, not just the fragment.
 */
package com.mirolio.sxsdk.sxpay;

import android.view.View;

final class ResultFinishClickListener implements View.OnClickListener {
	final PayResultFragment fragment;

	ResultFinishClickListener(PayResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.finish();
	}
}
