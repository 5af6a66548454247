/*
 * Click listener that closes the first registration screen by calling finish on the activity's
 * activity field.
 */
package com.mirolio.sxsdk.rigister;

import android.view.View;

final class RegisterOneCloseListener implements View.OnClickListener {
	final RegisterOneActivity activity;

	RegisterOneCloseListener(RegisterOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.activity.finish();
	}

}
