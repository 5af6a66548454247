/*
 * Watches the payment password text and enables the given RelativeLayout only while the text is
 * exactly six characters long. Each enable or disable also switches its background drawable.
 */
package com.mirolio.sxsdk.mybankcard;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.RelativeLayout;

import com.mirolio.sxsdk.R;

final class BankCardDetailsTextWatcher implements TextWatcher {
    final RelativeLayout layout;
    final BankCardDetailsFragment fragment;

    BankCardDetailsTextWatcher(BankCardDetailsFragment bankCardDetailsFragment, RelativeLayout relativeLayout) {
        this.fragment = bankCardDetailsFragment;
        this.layout = relativeLayout;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Length is checked on every change. Typing a sixth character enables the layout; deleting
        // down to five, or typing a seventh, disables it again and restores the gray background.
        if (s.toString().length() == 6) {
            this.layout.setEnabled(true);
            this.layout.setBackgroundResource(R.drawable.top_no_round_button_selector);
            return;
        }
        this.layout.setEnabled(false);
        this.layout.setBackgroundResource(R.drawable.gray_bottom_round_shap);
    }

    public final void afterTextChanged(Editable s) {
    }
}
