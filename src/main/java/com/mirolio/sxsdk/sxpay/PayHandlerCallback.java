/*
 * Drives the payment screen's steps from Handler messages sent by the network callbacks: 9 after
 * the small-free status query, 6 after the phone-status check, 2 after an SMS code is sent, 1001
 * carrying a key id, and 1, 8 or 5 for the payment result, plus 4040 for an inline error. Each
 * result case leaves the screen either for the fragment's movieUrl web page or for
 * PayResultFragment with an errorFlag, then finishes the fragment. Any other what value, such as
 * 10 from SendCodeCallback, matches no case but still returns true.
 */
package com.mirolio.sxsdk.sxpay;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.activity.CommonWebViewMainActivity;
import com.mirolio.sxsdk.http.JsonData;
import com.mirolio.sxsdk.utils.SxUtils;

final class PayHandlerCallback implements Handler.Callback {
	final PayPsdCodeFragment fragment;

	PayHandlerCallback(PayPsdCodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:// 支付成功
			fragment.payBtn.setEnabled(true);
			// A non-empty movieUrl takes precedence over the result page, and the bundle's extras
			// are forwarded to the web view as well.
			if (!TextUtils.isEmpty(fragment.movieUrl)) {
				Intent i = new Intent(fragment.activity, CommonWebViewMainActivity.class);
				i.putExtra("goUrl", fragment.movieUrl);
				i.putExtra("tag", "2");
				i.putExtras(fragment.bundle);
				fragment.activity.startActivity(i);
				fragment.finish();
			} else {
				// PayResultFragment is started as an Intent target with the bundle under
				// "mBundle"; errorFlag "1" marks success, "3" (message 8) a failed trade and "2"
				// (message 5) an error with server text.
				Intent intent = new Intent(fragment.activity, PayResultFragment.class);
				fragment.bundle.putString("errorMsg", "");
				fragment.bundle.putString("errorFlag", "1");// 成功
				intent.putExtra("mBundle", fragment.bundle);
				fragment.startActivity(intent);
				fragment.finish();
			}
			break;
		case 2:// 获取验证码
			// A fresh countdown is created on each message and the get-code control is disabled
			// while it runs; the pay button is enabled here when both fields already hold six
			// characters, because the text watchers only react to later edits.
			fragment.mycount = fragment.new MyCount();
			fragment.mycount.start();
			fragment.getCodeTv.setEnabled(false);
			if (fragment.inputCodeEt.getText().length() == 6
					&& fragment.payPasset.getText().length() == 6) {
				fragment.payBtn.setEnabled(true);
				fragment.payBtn
						.setBackgroundResource(R.drawable.login_button_selector);
			}
			break;
		case 6:// 查询修改手机号码
			// Reached only after the phone-status check returns "0000"; the password field and
			// this handler are passed to JsonData.GETPassWordValue with arguments 2 and 1.
			JsonData.GETPassWordValue(fragment.activity, fragment.payPasset,
					fragment.hand, 2, 1);
			break;
		case 8:// 支付失败---- 跳转--交易结果页
			if (!TextUtils.isEmpty(fragment.movieUrl)) {
				Intent i = new Intent(fragment.activity, CommonWebViewMainActivity.class);
				i.putExtra("goUrl", fragment.movieUrl);
				i.putExtra("tag", "2");
				i.putExtras(fragment.bundle);
				fragment.activity.startActivity(i);
				fragment.finish();
			} else {
				Intent intent = new Intent(fragment.activity, PayResultFragment.class);
				fragment.bundle.putString("errorMsg", "");
				fragment.bundle.putString("errorFlag", "3");
				intent.putExtra("mBundle", fragment.bundle);
				fragment.startActivity(intent);
				fragment.finish();
			}
			break;
		case 5:
			// 返回错误信息
			if (!TextUtils.isEmpty(fragment.movieUrl)) {
				Intent i = new Intent(fragment.activity, CommonWebViewMainActivity.class);
				i.putExtra("goUrl", fragment.movieUrl);
				i.putExtra("tag", "2");
				i.putExtras(fragment.bundle);
				fragment.activity.startActivity(i);
				fragment.finish();
			} else {
				// msg.obj holds the server's retshow text, which PayPsdConfirmCallback sets for
				// any retcode it does not handle itself.
				String errorMsg = (String) msg.obj;
				Intent intent = new Intent(fragment.activity, PayResultFragment.class);
				fragment.bundle.putString("errorMsg", errorMsg);
				fragment.bundle.putString("errorFlag", "2");
				intent.putExtra("mBundle", fragment.bundle);
				fragment.startActivity(intent);
				fragment.finish();
			}
			break;

		case 4040:
			// The button is enabled again so the user can retry after the error text carried in
			// msg.obj is shown.
			fragment.payBtn.setEnabled(true);
			String errostr = (String) msg.obj;
			SxUtils.ToastshowDialogView(fragment.activity, "温馨提示", errostr,
					"111");
			break;
		case 9:// 查询小额免密状态
			// If small-free payment is open and smallMoney is at least the price (e.g. 200 against
			// 58.5), the SMS row is hidden, codehideFlag becomes "2" and a code request is still
			// sent; in every other case only the progress dialog is closed.
			if (fragment.smallOpen.equals("1")) {
				if (Double.valueOf(fragment.smallMoney) >= Double.valueOf(fragment.price)) {
					fragment.codehideFlag = "2";
					fragment.codeLay.setVisibility(View.GONE);
					fragment.layoutLine.setVisibility(View.GONE);
					fragment.GetCodeDate(fragment.payNo, fragment.reqWay);
				} else {
					SxUtils.DialogDismiss(fragment.activity);
				}
			} else {
				SxUtils.DialogDismiss(fragment.activity);
			}
			break;
		case 1001:// 获取公钥后提交支付
			// keyId is stored first, then the password ciphertext and the SMS text as typed, which
			// may be empty on the small-free path, are submitted through TESTCODE with payNo and
			// payType.
			fragment.keyId = (String) msg.obj;
			String sendpass = fragment.payPasset.getAESCiphertext();
			String sendcode = fragment.inputCodeEt.getText().toString();
			fragment.TESTCODE(fragment.payNo, fragment.payType, sendcode, sendpass);
			break;
		}
		return true;
	}
}
