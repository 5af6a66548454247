/*
 * Text watcher on the login password field that runs on each change. It shows the delete button
 * only while the field's ciphertext is non-empty. It enables the login button only for lengths
 * from 8 to 16 inclusive: for example, 7 characters gives the gray disabled button, 8 or 16
 * enables it, and 17 disables it again.
 */
package com.mirolio.sxsdk.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.mirolio.sxsdk.R;

/**
 * 登录密码输入框监听
 * 
 */
final class LoginPasswordWatcher implements TextWatcher {

	final LoginActivity activity;

	LoginPasswordWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {

		// The emptiness check uses the ciphertext rather than the listener's CharSequence
		// argument, so it reflects the field's own content.
		if (TextUtils.isEmpty(activity.loginPasset.getAESCiphertext())) {

			activity.deleteP.setVisibility(View.GONE);
		} else {
			activity.deleteP.setVisibility(View.VISIBLE);
		}

		if (activity.loginPasset.getLength() >= 8 && activity.loginPasset.getLength() <= 16) {
			activity.goLogin.setEnabled(true);

			//修改按钮的样式
			activity.goLogin.setBackgroundResource(R.drawable.login_button_selector);

		} else {
			activity.goLogin.setEnabled(false);
			activity.goLogin.setBackgroundResource(R.drawable.gray_round_shap);
		}
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}
}
