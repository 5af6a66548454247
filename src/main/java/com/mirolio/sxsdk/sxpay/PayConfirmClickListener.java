/*
 * Validates the pay form on click, then disables the pay button and calls checkChangePhoneInfo; a
 * failed check shows a prompt and returns, leaving the button as it was.
 */
package com.mirolio.sxsdk.sxpay;

import android.text.TextUtils;
import android.view.View;

import com.mirolio.sxsdk.utils.SxUtils;

final class PayConfirmClickListener implements View.OnClickListener {
	final PayPsdCodeFragment fragment;

	PayConfirmClickListener(PayPsdCodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String pass = fragment.payPasset.getText().toString();
		String code = fragment.inputCodeEt.getText().toString();

		// noteflag records whether the small-amount limit covers the price, e.g. smallMoney "100"
		// and price "58.5" give true; a non-numeric string makes Double.valueOf throw here.
		fragment.noteflag = Double.valueOf(fragment.smallMoney) >= Double.valueOf(fragment.price);
		// When small-free payment is open and covers the price only the password is checked;
		// otherwise a code must also have been requested and the SMS code must be six characters
		// long.
		if (fragment.smallOpen.equals("1") && fragment.noteflag) {
			if (TextUtils.isEmpty(pass) || pass.length() < 6) {
				SxUtils.ToastshowDialogView(fragment.activity, "温馨提示", "请输入正确的支付密码",
						"111");
				return;
			}
		} else {
			if (TextUtils.isEmpty(pass) || pass.length() < 6) {
				SxUtils.ToastshowDialogView(fragment.activity, "温馨提示", "请输入正确的支付密码",
						"111");
				return;
			} else if (fragment.isfirst == 0) {
				SxUtils.ToastshowDialogView(fragment.activity, "温馨提示", "请获取短信验证码",
						"111");
				return;
			} else if (TextUtils.isEmpty(code) || code.length() < 6) {
				SxUtils.ToastshowDialogView(fragment.activity, "温馨提示", "请输入六位短信验证码",
						"111");
				return;
			}
		}
		// Disabling blocks a second submit while the request runs; the handler's messages 1 and
		// 4040, and retcodes "0303" and "0001" in PayPsdConfirmCallback, enable it again.
		fragment.payBtn.setEnabled(false);

		fragment.checkChangePhoneInfo();
	}
}
