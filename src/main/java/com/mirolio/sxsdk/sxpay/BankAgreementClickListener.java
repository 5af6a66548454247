/*
 * Opens the bank-card agreement page on click by starting the shared web-view activity on a URL
 * built from two SXAppClient constants, with tag "2".
 */
package com.mirolio.sxsdk.sxpay;

import android.content.Intent;
import android.view.View;

import com.mirolio.sxsdk.activity.CommonWebViewMainActivity;
import com.mirolio.sxsdk.utils.SXAppClient;

/**
 * 协议
 */
final class BankAgreementClickListener implements View.OnClickListener {
	final PayNewAddBankInfoFragment fragment;

	BankAgreementClickListener(PayNewAddBankInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Both the intent's context and startActivity use fragment.activity, so that field must be
		// set before any click can arrive.
		Intent i = new Intent(fragment.activity, CommonWebViewMainActivity.class);
		i.putExtra("goUrl", SXAppClient.httpIp + SXAppClient.PAYBKAGREEMENT);
		i.putExtra("tag", "2");
		fragment.activity.startActivity(i);
	}
}
