/*
 * Text watcher for the SMS code field that enables or disables the next button and swaps its
 * background on every change.
 */
package com.mirolio.sxsdk.rigister;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.mirolio.sxsdk.R;

final class CodeTextWatcher implements TextWatcher {
	final RegisterOneActivity activity;

	CodeTextWatcher(RegisterOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String code_str = activity.codeEdit.getText().toString();
		if (!TextUtils.isEmpty(code_str) && !TextUtils.isEmpty(activity.phoneEdit.getText().toString().trim())) {
			activity.nextBtn.setEnabled(true);
			activity.nextBtn.setBackgroundResource(R.drawable.new_button_selector);
		} else {
			activity.nextBtn.setEnabled(false);
			activity.nextBtn.setBackgroundResource(R.drawable.new_gray_shap);
		}

		// This second check always sets the button again, so it decides the final state. The
		// button is enabled only for a 6-character code with an 11-character phone, so a code of
		// 12345 with an 11-digit phone stays disabled.
		if (activity.codeEdit.getText().toString().length() == 6
				&& activity.phoneEdit.getText().toString().length() == 11) {
			activity.nextBtn.setEnabled(true);
			activity.nextBtn.setBackgroundResource(R.drawable.new_button_selector);
		} else {
			activity.nextBtn.setEnabled(false);
			activity.nextBtn.setBackgroundResource(R.drawable.new_gray_shap);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
