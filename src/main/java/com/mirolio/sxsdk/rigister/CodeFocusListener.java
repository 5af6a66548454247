/*
 * Focus listener for the SMS code field. It swaps the label color and underline image between a
 * highlighted look and a gray look, clearing the hint while focused and restoring it when focus
 * leaves.
 */
package com.mirolio.sxsdk.rigister;

import android.view.View;
import android.widget.EditText;

import com.mirolio.sxsdk.R;

final class CodeFocusListener implements View.OnFocusChangeListener {
	final RegisterOneActivity activity;

	CodeFocusListener(RegisterOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The cast needs this listener to be set on an EditText, since any other View type throws
		// ClassCastException.
		EditText editText = (EditText) v;
		if (hasFocus) {
			editText.setHint("");
			activity.codeTv.setTextColor(activity.getResources().getColor(R.color.all_title_bg));
			activity.codeLineV.setBackgroundResource(R.mipmap.regist_one_line_blue_img);
		} else {
			activity.codeTv.setTextColor(activity.getResources().getColor(R.color.gray));
			editText.setHint("短信验证码");
			activity.codeLineV.setBackgroundResource(R.mipmap.regist_one_line_grag_img);
		}
	}

}
