/*
 * Focus listener for the referrer-code field. It highlights the label and underline while focused
 * and grays them when focus leaves, clearing the hint on focus and restoring it afterwards.
 */
package com.mirolio.sxsdk.rigister;

import android.view.View;
import android.widget.EditText;

import com.mirolio.sxsdk.R;

final class RecommendFocusListener implements View.OnFocusChangeListener {
	final RegisterOneActivity activity;

	RecommendFocusListener(RegisterOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		EditText editText = (EditText) v;
		if (hasFocus) {
			editText.setHint("");
			activity.recommendTv.setTextColor(activity.getResources().getColor(R.color.all_title_bg));
			activity.recommendLine.setBackgroundResource(R.mipmap.regist_one_line_blue_img);
		} else {
			// The restored hint asks for a referrer code of 6 or 11 digits.
			editText.setHint("6位或11位推荐人代码");
			activity.recommendTv.setTextColor(activity.getResources().getColor(R.color.gray));
			activity.recommendLine.setBackgroundResource(R.mipmap.regist_one_line_grag_img);
		}
	}

}
