/*
 * Watcher on the phone field that keeps three controls in step with the input: the clear control's
 * visibility, the get-code link and the next button. The next button is set up to twice per
 * change, and the last setting wins.
 */
package com.mirolio.sxsdk.rigister;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.mirolio.sxsdk.R;

final class PhoneTextWatcher implements TextWatcher {
	final RegisterOneActivity activity;

	PhoneTextWatcher(RegisterOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String phone_str = activity.phoneEdit.getText().toString();
		// When the phone is empty, next is disabled and the clear control hidden. The final block
		// is skipped, so this state stands.
		if (TextUtils.isEmpty(phone_str)) {
			activity.nextBtn.setEnabled(false);
			activity.nextBtn.setBackgroundResource(R.drawable.new_gray_shap);
			activity.phoneDelTv.setVisibility(View.GONE);
		} else {
			String code_str = activity.codeEdit.getText().toString().trim();
			if (!TextUtils.isEmpty(code_str)) {
				activity.nextBtn.setEnabled(true);
				activity.nextBtn.setBackgroundResource(R.drawable.new_button_selector);
			} else {
				activity.nextBtn.setEnabled(false);
				activity.nextBtn.setBackgroundResource(R.drawable.new_gray_shap);
			}
			activity.phoneDelTv.setVisibility(View.VISIBLE);
		}

		String text = activity.phoneEdit.getText().toString();
		// The get-code link is enabled at 11 characters only while activity.isCount is true. At 11
		// characters with isCount false, its state is left unchanged.
		if (text.length() == 11) {
			if (activity.isCount) {
				activity.getCodeTv.setEnabled(true);
				activity.getCodeTv.setTextColor(activity.getResources().getColor(R.color.all_title_bg));
			}
		} else {
			activity.getCodeTv.setEnabled(false);
			activity.getCodeTv.setTextColor(activity.getResources().getColor(R.color.gray));
		}

		// This is the final setting for the next button: enabled only when the phone has 11
		// characters and the code has 6. An 11-digit phone with a 4-character code stays disabled.
		if (!TextUtils.isEmpty(phone_str)) {
			if (activity.phoneEdit.getText().toString().length() == 11
					&& activity.codeEdit.getText().toString().length() == 6) {
				activity.nextBtn.setEnabled(true);
				activity.nextBtn.setBackgroundResource(R.drawable.new_button_selector);
			} else {
				activity.nextBtn.setEnabled(false);
				activity.nextBtn.setBackgroundResource(R.drawable.new_gray_shap);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
