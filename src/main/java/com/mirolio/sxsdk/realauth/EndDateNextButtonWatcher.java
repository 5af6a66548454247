/*
 * Calls the realauth activity's isEnableBtn check on every edit of the end-date field, then
 * enables the next button or grays it out.
 */
package com.mirolio.sxsdk.realauth;

import android.text.Editable;
import android.text.TextWatcher;

import com.mirolio.sxsdk.R;

/**
 * Same rule as NextButtonStateWatcher (start date), for the end date field.
 */
final class EndDateNextButtonWatcher implements TextWatcher {


    private final SmallloanRealauthActivity activity;

    EndDateNextButtonWatcher(SmallloanRealauthActivity activity) {
        this.activity = activity;
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The enabled state and the background are set together, so the button never looks active
        // while it ignores taps; isEnableBtn alone decides both.
        if (activity.isEnableBtn()) {
            activity.nextButton.setEnabled(true);
            activity.nextButton.setBackgroundResource(R.drawable.new_button_selector);
        } else {
            activity.nextButton.setEnabled(false);
            activity.nextButton.setBackgroundResource(R.drawable.new_gray_shap);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

}
