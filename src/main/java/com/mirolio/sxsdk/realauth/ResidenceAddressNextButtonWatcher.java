package com.mirolio.sxsdk.realauth;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.utils.view.edit.watcher.CustomTextWatcher;

/**
 * Recomputes only the next button state when the residence address field changes. It does not
 * track edits or the clear icon.
 */
final class ResidenceAddressNextButtonWatcher extends CustomTextWatcher {
    final SmallloanRealauthActivity activity;

    ResidenceAddressNextButtonWatcher(SmallloanRealauthActivity smallloanRealauthActivity) {
        this.activity = smallloanRealauthActivity;
    }

    /**
     * newText is not read; the state comes only from activity.isEnableBtn(), so any change
     * re-checks the whole form.
     */
    public void onTextChanged(String newText) {
        // isEnableBtn decides enablement. The drawable is swapped alongside so the look matches
        // the enabled state.
        if (this.activity.isEnableBtn()) {
            this.activity.nextButton.setEnabled(true);
            this.activity.nextButton.setBackgroundResource(R.drawable.new_button_selector);
            return;
        }
        this.activity.nextButton.setEnabled(false);
        this.activity.nextButton.setBackgroundResource(R.drawable.new_gray_shap);
    }
}
