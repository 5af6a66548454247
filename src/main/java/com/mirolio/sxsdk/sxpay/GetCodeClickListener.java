/*
 * Requests an SMS verification code on click: it first shows a loading dialog, then asks the
 * fragment to send the request for its payNo and reqWay.
 */
package com.mirolio.sxsdk.sxpay;

import android.view.View;

import com.mirolio.sxsdk.utils.SxUtils;

final class GetCodeClickListener implements View.OnClickListener {
	final PayPsdCodeFragment fragment;

	GetCodeClickListener(PayPsdCodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.inputCodeEt.getText().toString();
		SxUtils.showMyProgressDialog(fragment.activity, "正在加载", true);
		fragment.GetCodeDate(fragment.payNo, fragment.reqWay);
	}
}
