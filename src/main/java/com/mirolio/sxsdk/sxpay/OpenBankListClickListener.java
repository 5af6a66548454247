/*
 * Opens the bank-list page in the shared web view activity when clicked.
 */
package com.mirolio.sxsdk.sxpay;

import android.content.Intent;
import android.view.View;

import com.mirolio.sxsdk.activity.CommonWebViewMainActivity;
import com.mirolio.sxsdk.utils.SXAppClient;

final class OpenBankListClickListener implements View.OnClickListener {

	final PayNewAddBankInfoFragment fragment;

	OpenBankListClickListener(final PayNewAddBankInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent startIntent = new Intent(fragment.activity, CommonWebViewMainActivity.class);
		// The URL is SXAppClient.httpIp followed by BANKCARDMONEYLIST.
		startIntent.putExtra("goUrl", SXAppClient.httpIp
				+ SXAppClient.BANKCARDMONEYLIST);
		// Tag "1" is used here, while the handler's post-payment web jumps pass "2". No bundle is
		// attached.
		startIntent.putExtra("tag", "1");
		fragment.activity.startActivity(startIntent);

	}
}
