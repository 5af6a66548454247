/*
 * Confirm handler for the repeated payment password. It compares the second entry with the stored
 * first one, then either starts the password request with a progress dialog or resets the input.
 */
package com.mirolio.sxsdk.rigister;

import android.view.View;

import com.mirolio.sxsdk.http.JsonData;
import com.mirolio.sxsdk.utils.SxUtils;

final class PayPsdTwoConfirmListener implements View.OnClickListener {
	final RegistPayPsdTwoFragment fragment;

	PayPsdTwoConfirmListener(RegistPayPsdTwoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String md5str = fragment.payTwoedit.getMD5();
		// Both entries are compared as MD5 strings. A mismatch clears the field and shows a retry
		// dialog.
		if (md5str.equals(fragment.md5Psd)) {
			SxUtils.showMyProgressDialog(fragment.activity, "正在加载", true);
			JsonData.GETPassWordValue(fragment.activity, fragment.payTwoedit, fragment.hand, 2, 2);
		} else {
			fragment.payTwoedit.clear();
			SxUtils.ToastshowDialogView(fragment.activity, "温馨提示", "两次密码输入不一致，请重新输入", "111");
		}
	}

}
