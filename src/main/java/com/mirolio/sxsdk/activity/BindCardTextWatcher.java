/*
 * Enables the next button of BindCardSignActivity only while the bank code field holds exactly six
 * characters and the bankcb checkbox is checked, and swaps the button's background drawable to
 * match. The check runs on every text change of whatever field this watcher is attached to.
 */
package com.mirolio.sxsdk.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.mirolio.sxsdk.R;

final class BindCardTextWatcher implements TextWatcher {

    private final BindCardSignActivity activity;

    BindCardTextWatcher(BindCardSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.bankCodeEdt.getText().toString().length() == 6 && activity.bankcb.isChecked()) {
            activity.nextButton.setEnabled(true);
            activity.nextButton.setBackgroundResource(R.drawable.new_button_selector);
        } else {
            activity.nextButton.setEnabled(false);
            activity.nextButton
                    .setBackgroundResource(R.drawable.new_gray_shap);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
