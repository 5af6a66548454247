/*
 * Click listener with an empty handler, so clicks on its view do nothing.
 */
package com.mirolio.sxsdk.rigister;

import android.view.View;

final class SucEmptyClickListener implements View.OnClickListener {
	final RegistSucActivity activity;

	SucEmptyClickListener(RegistSucActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}

}
