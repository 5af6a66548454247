/*
 * Picks where the agreement's confirm button leads, using the flag extra that
 * RegistAgreementActivity read from its intent.
 */
package com.mirolio.sxsdk.rigister;

import android.content.Intent;
import android.view.View;

import com.mirolio.sxsdk.realauth.NewRealauthStartShootActivity;

final class AgreementNextClickListener implements android.view.View.OnClickListener {
	final RegistAgreementActivity agreementActivity;
	AgreementNextClickListener(RegistAgreementActivity agreementactivity) {
		super();
		this.agreementActivity = agreementactivity;
	}
	public final void onClick(View v) {

		// 注册
		if ("1".equals(this.agreementActivity.flag)) {
			Intent intent = new Intent(this.agreementActivity.activity,
					RegisterOneActivity.class);
			this.agreementActivity.startActivity(intent);
		} else {
			// 实名认证
			Intent intent = new Intent(this.agreementActivity.activity,
					NewRealauthStartShootActivity.class);
			this.agreementActivity.startActivity(intent);
		}
		// Runs after either start, so Back from the next screen does not return to the agreement.
		this.agreementActivity.finish();
	}
}
