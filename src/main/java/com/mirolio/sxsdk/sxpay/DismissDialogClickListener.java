/*
 * Closes the given dialog on click and does nothing else.
 */
package com.mirolio.sxsdk.sxpay;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {

	final PayDetailFragment fragment;
	final Dialog dialog;

	DismissDialogClickListener(final PayDetailFragment fragment, final Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
