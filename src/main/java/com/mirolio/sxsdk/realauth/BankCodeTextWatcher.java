/*
 * Enables the bind-card fragment's next button only when the bank code holds exactly six
 * characters and bankcb is ticked. In every other state it disables the button and applies the
 * grey background.
 */
package com.mirolio.sxsdk.realauth;

import android.text.Editable;
import android.text.TextWatcher;

import com.mirolio.sxsdk.R;

final class BankCodeTextWatcher implements TextWatcher {
    final RealNameBindCardFragment fragment;

    BankCodeTextWatcher(RealNameBindCardFragment realNameBindCardFragment) {
        this.fragment = realNameBindCardFragment;
    }

    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        // Example: five characters, or six with the box unticked, land here, and a seventh
        // character disables the button again; ticking the box by itself does not rerun this
        // check.
        if (this.fragment.bankCodeEdt.getText().toString().length() != 6 || !this.fragment.bankcb.isChecked()) {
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
