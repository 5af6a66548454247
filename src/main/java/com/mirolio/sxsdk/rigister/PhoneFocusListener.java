/*
 * Focus listener for the phone field. It highlights the label and underline while focused and
 * grays them when focus leaves, moving the prompt between the hint and the label.
 */
package com.mirolio.sxsdk.rigister;

import android.view.View;
import android.widget.EditText;

import com.mirolio.sxsdk.R;

final class PhoneFocusListener implements View.OnFocusChangeListener {
	final RegisterOneActivity activity;

	PhoneFocusListener(RegisterOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		EditText editText = (EditText) v;
		if (hasFocus) {
			editText.setHint("");
			// The label text is set on focus gain but not cleared on loss, so it stays after the
			// first focus.
			activity.phoneTv.setText("手机号");
			activity.phoneTv.setTextColor(activity.getResources().getColor(R.color.all_title_bg));
			activity.phoneLineV.setBackgroundResource(R.mipmap.regist_one_line_blue_img);
		} else {
			editText.setHint("手机号");
			activity.phoneTv.setTextColor(activity.getResources().getColor(R.color.gray));
			activity.phoneLineV.setBackgroundResource(R.mipmap.regist_one_line_grag_img);
		}
	}

}
