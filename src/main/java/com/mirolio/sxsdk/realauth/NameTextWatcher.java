/*
 * On each edit of the name field it records a change, shows or hides the clear icon, and checks
 * the next button's state again.
 */
package com.mirolio.sxsdk.realauth;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.mirolio.sxsdk.R;

final class NameTextWatcher implements TextWatcher {
    final SmallloanRealauthActivity activity;

    NameTextWatcher(SmallloanRealauthActivity activity) {
        this.activity = activity;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //信息如果发生变化则要重新提交
        if (activity.infochangeflag) {
            activity.infochange = "1";
            activity.isUpdDocumentName = "1";
        }
        if (TextUtils.isEmpty(activity.nameEdit.getText().toString())) {
            activity.nameDelIv.setVisibility(View.GONE);
        } else {
            activity.nameDelIv.setVisibility(View.VISIBLE);
        }

        // Uses the same enable rule as NextButtonStateWatcher: the isEnableBtn result sets the
        // enabled flag and the background together.
        if (activity.isEnableBtn()) {
            activity.nextButton.setEnabled(true);
            activity.nextButton.setBackgroundResource(R.drawable.new_button_selector);
        } else {
            activity.nextButton.setEnabled(false);
            activity.nextButton.setBackgroundResource(R.drawable.new_gray_shap);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
