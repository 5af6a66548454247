/*
 * Checks the next button's state again on every edit of the field it watches. If the activity's
 * isEnableBtn passes, the button is enabled with the active selector background; otherwise it is
 * disabled with the gray shape.
 */
package com.mirolio.sxsdk.realauth;

import android.text.Editable;
import android.text.TextWatcher;

import com.mirolio.sxsdk.R;

final class NextButtonStateWatcher implements TextWatcher {

    private final SmallloanRealauthActivity activity;

    NextButtonStateWatcher(SmallloanRealauthActivity activity) {
        this.activity = activity;
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.isEnableBtn()) {
            activity.nextButton.setEnabled(true);
            activity.nextButton.setBackgroundResource(R.drawable.new_button_selector);
        } else {
            activity.nextButton.setEnabled(false);
            activity.nextButton.setBackgroundResource(R.drawable.new_gray_shap);
        }
    }

    /**
     * Only onTextChanged does any work; the before and after hooks are left empty.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
