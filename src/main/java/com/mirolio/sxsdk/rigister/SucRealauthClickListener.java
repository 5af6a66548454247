/*
 * Click listener on the success screen. It opens RealauthOneTipActivity and then finishes the
 * success screen, so going back does not return to it.
 */
package com.mirolio.sxsdk.rigister;

import android.content.Intent;
import android.view.View;

import com.mirolio.sxsdk.realauth.RealauthOneTipActivity;

final class SucRealauthClickListener implements View.OnClickListener {
	final RegistSucActivity activity;

	SucRealauthClickListener(RegistSucActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent realauthIntent = new Intent(activity.activity, RealauthOneTipActivity.class);
		activity.startActivity(realauthIntent);
		activity.finish();
	}

}
