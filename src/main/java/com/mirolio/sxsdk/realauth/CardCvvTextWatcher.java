/*
 * Enables the next button only when the CVV field holds exactly three characters, bankcb is ticked
 * and the card date field is not empty. In any other state it disables the button with the grey
 * background.
 */
package com.mirolio.sxsdk.realauth;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.mirolio.sxsdk.R;

final class CardCvvTextWatcher implements TextWatcher {
    final RealNameBindCardFragment fragment;

    CardCvvTextWatcher(RealNameBindCardFragment realNameBindCardFragment) {
        this.fragment = realNameBindCardFragment;
    }

    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        // Example: CVV 123 with the box ticked but no date keeps the button disabled. Only CVV
        // edits trigger this check, so a date entered later does not enable the button by itself.
        if (this.fragment.reditCardcvv.getText().toString().length() != 3 || !this.fragment.bankcb.isChecked() || TextUtils.isEmpty(this.fragment.reditCardDate.getText().toString())) {
            this.fragment.nextButton.setEnabled(false);
            this.fragment.nextButton.setBackgroundResource(R.drawable.new_gray_shap);
            return;
        }
        this.fragment.nextButton.setEnabled(true);
        this.fragment.nextButton.setBackgroundResource(R.drawable.new_button_selector);
    }

    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    public void afterTextChanged(Editable arg0) {
    }
}
