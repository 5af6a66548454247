/*
 * Turns messages posted to the add-card fragment's handler into view updates and screen changes,
 * on the thread that owns the handler. Network callbacks such as the card-BIN and user-info
 * queries first store their results in the fragment's fields and then post a message code.
 * handleMessage reads those fields back, so each field has to be set before its code is sent.
 * Codes 1022, 1023 and 1026 leave the screen: they open a web page when movieUrl is set, or the
 * result screen with a different errorFlag otherwise. Unknown codes are ignored, and every message
 * is reported as handled.
 */
package com.mirolio.sxsdk.sxpay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.mirolio.sxsdk.activity.CommonWebViewMainActivity;
import com.mirolio.sxsdk.http.JsonData;
import com.mirolio.sxsdk.utils.SxUtils;

final class AddBankInfoHandlerCallback implements Handler.Callback {
	/**
	 * The fragment whose views and fields every branch reads and writes.
	 */
	final PayNewAddBankInfoFragment fragment;

	AddBankInfoHandlerCallback(final PayNewAddBankInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		String errorMsgStr;
		switch (msg.what) {

		case 1:
			// Keeps only the first and last characters and puts fourteen asterisks between them,
			// whatever the length. For example, "ABCDEFGH" shows as "A**************H". The
			// isEmpty check guarantees at least one character.
			if (!TextUtils.isEmpty(fragment.idNoStr)) {
				String maskedIdNo = fragment.idNoStr.substring(0, 1)
						+ "**************"
						+ fragment.idNoStr.substring(
								fragment.idNoStr.length() - 1,
								fragment.idNoStr.length());
				fragment.idCardNoTv.setText(maskedIdNo);
			}
			fragment.newidNameTv.setText(fragment.nameStr + "的银行卡卡号");
			break;
		case 4:

			// bankFlag comes from cardKind in the card-BIN reply. The date and CVV2 rows are shown
			// only for "2" or "3", and any other value leaves them as they were.
			if ("2".equals(fragment.bankFlag)
					|| "3".equals(fragment.bankFlag)) {
				fragment.rediteDateLayout.setVisibility(View.VISIBLE);
				fragment.rediteCvv2Layout.setVisibility(View.VISIBLE);
			}
			fragment.bankTypeTv.setVisibility(View.VISIBLE);
			fragment.bankLogoLin.setVisibility(View.VISIBLE);
			fragment.bankIv.setVisibility(View.VISIBLE);
			// #bb000000 is ARGB black with alpha 0xbb, replacing the red that code 1011 sets.
			fragment.bankTypeTv.setTextColor(Color.parseColor("#bb000000"));
			fragment.bankTypeTv.setText(fragment.bankTypeStr);
			if (!TextUtils.isEmpty(fragment.bankImg)) {
				// Picasso loads the image asynchronously and scales it to 30x30 pixels before
				// placing it in bankIv.
				Picasso.get()
						.load(fragment.bankImg)
						.resize(30, 30)
						.into(fragment.bankIv);
			}
			break;
		case 6:
			// Records which card number the code was requested for, then starts a new countdown
			// timer and disables the get-code button.
			fragment.fristBankNo = fragment.bankCardNumEdt.getText().toString();
			fragment.mycount = fragment.new CodeCountDownTimer();
			fragment.mycount.start();
			fragment.getcode.setEnabled(false);
			break;
		case 1022:
			// A set movieUrl takes priority over the result screen. The fragment's whole bundle is
			// copied into the web intent's extras with tag "2".
			if (!TextUtils.isEmpty(fragment.movieUrl)) {
				Intent startIntents = new Intent(fragment.activity
						,
						CommonWebViewMainActivity.class);
				startIntents.putExtra("goUrl", fragment.movieUrl);
				startIntents.putExtra("tag", "2");
				startIntents.putExtras(fragment.bundle);
				fragment.activity.startActivity(startIntents);
				fragment.finish();
			} else {
				Intent startIntent = new Intent(fragment.activity
						,
						PayResultFragment.class);
				// Success-style result: empty errorMsg and errorFlag "1". Code 1023 uses "2" and
				// code 1026 uses "3".
				fragment.bundle.putString("errorMsg", "");
				fragment.bundle.putString("errorFlag", "1");
				startIntent.putExtra("mBundle", fragment.bundle);
				fragment.startActivity(startIntent);
				fragment.finish();
			}
			break;
		case 1023:
			if (!TextUtils.isEmpty(fragment.movieUrl)) {
				Intent startIntents = new Intent(fragment.activity
						,
						CommonWebViewMainActivity.class);
				startIntents.putExtra("goUrl", fragment.movieUrl);
				startIntents.putExtra("tag", "2");
				startIntents.putExtras(fragment.bundle);
				fragment.activity.startActivity(startIntents);
				fragment.finish();
			} else {
				// msg.obj has to be a String (or null), or this cast throws.
				errorMsgStr = (String) msg.obj;
				Intent startIntent = new Intent(fragment.activity
						,
						PayResultFragment.class);
				fragment.bundle.putString("errorMsg", errorMsgStr);
				fragment.bundle.putString("errorFlag", "2");
				startIntent.putExtra("mBundle", fragment.bundle);
				fragment.startActivity(startIntent);
				fragment.finish();
			}
			break;
		case 1024:
			JsonData.GETPassWordValue(fragment.activity, fragment.payInputPwEt,
					fragment.hand, 2, 1);
			break;
		case 1026:
			if (!TextUtils.isEmpty(fragment.movieUrl)) {
				Intent startIntents = new Intent(fragment.activity
						,
						CommonWebViewMainActivity.class);
				startIntents.putExtra("goUrl", fragment.movieUrl);
				startIntents.putExtra("tag", "2");
				startIntents.putExtras(fragment.bundle);
				fragment.activity.startActivity(startIntents);
				fragment.finish();
			} else {
				Intent startIntent = new Intent(fragment.activity
						,
						PayResultFragment.class);
				fragment.bundle.putString("errorMsg", "");
				fragment.bundle.putString("errorFlag", "3");
				startIntent.putExtra("mBundle", fragment.bundle);
				fragment.startActivity(startIntent);
				fragment.finish();
			}
			break;
		case 4040:
			errorMsgStr = (String) msg.obj;
			SxUtils.ToastshowDialogView(fragment.activity, "温馨提示",
					errorMsgStr, "111");
			break;
		case 1001:
			// msg.obj carries keyId. It is stored on the fragment before TESTCODE is called with
			// the password's AES ciphertext and the entered verification code.
			fragment.keyId = (String) msg.obj;
			String payPsdStr = fragment.payInputPwEt.getAESCiphertext();
			String bankCodeStr = fragment.bankCodeEdt.getText().toString();
			fragment.TESTCODE(fragment.payNo,
					fragment.payType, bankCodeStr, payPsdStr);
			break;
		case 1011:
			// 卡类型查询
			errorMsgStr = (String) msg.obj;
			fragment.bankLogoLin.setVisibility(View.VISIBLE);
			fragment.bankTypeTv.setVisibility(View.VISIBLE);
			fragment.bankIv.setVisibility(View.GONE);
			fragment.bankTypeTv.setTextColor(Color.RED);
			// A reply that starts with the already-bound prefix gets the short already-bound
			// label. Every other failure gets the unsupported-card label.
			if (errorMsgStr.startsWith("该银行卡已绑定")) {
				fragment.bankTypeTv.setText("该卡已经绑定");
			} else {
				fragment.bankTypeTv.setText("对不起，不支持该银行卡！");
			}
			// Clears the date, CVV2 and code inputs and hides the date and CVV2 rows, so nothing
			// typed for the rejected card remains.
			fragment.reditCardDate.setText("");
			fragment.reditCardcvv.setText("");
			fragment.bankCodeEdt.setText("");
			fragment.rediteDateLayout.setVisibility(View.GONE);
			fragment.rediteCvv2Layout.setVisibility(View.GONE);
			break;
		case 1027:
			// Clears the card number before showing the server's message.
			fragment.bankCardNumEdt.setText("");
			errorMsgStr = (String) msg.obj;
			SxUtils.ToastshowDialogView(fragment.activity, "温馨提示",
					errorMsgStr , "111");
			break;
		default:
			break;
		}
		return true;
	}
}
