/*
 * Closes the agreement screen by finishing the activity it was given when the back area of the
 * title bar is tapped.
 */
package com.mirolio.sxsdk.rigister;

import android.view.View;

final class AgreementBackClickListener implements android.view.View.OnClickListener {
	final RegistAgreementActivity agreementActivity;
	AgreementBackClickListener(RegistAgreementActivity agreementactivity) {
		super();
		this.agreementActivity = agreementactivity;
	}
	public final void onClick(View v) {
		this.agreementActivity.finish();
	}
}
