/*
 * Message callback for the registration flow. Message 1001 stores the payment-password id and
 * submits registration with the phone and both ids, and 4040 shows its text.
 */
package com.mirolio.sxsdk.rigister;

import android.os.Handler;
import android.os.Message;

import com.mirolio.sxsdk.utils.SxUtils;

final class PayPsdTwoHandler implements Handler.Callback {
	final RegistPayPsdTwoFragment fragment;

	PayPsdTwoHandler(RegistPayPsdTwoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			fragment.payPsdYZid = (String) msg.obj;
			fragment.registRequest(fragment.phoneStr, fragment.loginPsdYZid, fragment.payPsdYZid);
			break;
		case 4040:
			String content = (String) msg.obj;
			SxUtils.ToastshowDialogView(fragment.activity, "温馨提示", content, "111");
			break;
		}
		// This returns true for every what value, so any message counts as handled even when no
		// case matches.
		return true;
	}

}
