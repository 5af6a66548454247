/*
 * On click shows the forgotten-password prompt through SxUtils.binkBankFaileDialog with type
 * "paypass" and an empty last argument; no fragment state changes.
 */
package com.mirolio.sxsdk.sxpay;

import android.view.View;

import com.mirolio.sxsdk.utils.SxUtils;

final class ForgetPassClickListener implements View.OnClickListener {
	final PayPsdCodeFragment fragment;

	ForgetPassClickListener(PayPsdCodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		SxUtils.binkBankFaileDialog(fragment.activity,
				"请下载示例钱包找回支付密码", "paypass", "");
	}
}
