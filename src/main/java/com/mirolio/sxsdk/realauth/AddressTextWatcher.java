/*
 * Text watcher for the address field. Once the field has been focused, each change marks the
 * address as edited. It shows the clear icon only for non-empty text and re-evaluates the
 * activity's isEnableBtn to enable or grey the next button. Only onTextChanged does any work.
 */
package com.mirolio.sxsdk.realauth;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.mirolio.sxsdk.R;

final class AddressTextWatcher implements TextWatcher {
    final SmallloanRealauthActivity activity;

    AddressTextWatcher(SmallloanRealauthActivity smallloanRealauthActivity) {
        this.activity = smallloanRealauthActivity;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // infochangeflag is set by the address focus listener, so text present before the first
        // focus does not set infochange or isUpdAddress.
        if (this.activity.infochangeflag) {
            this.activity.infochange = "1";
            this.activity.isUpdAddress = "1";
        }
        // Reads the field itself rather than s; at this point both hold the new text.
        if (TextUtils.isEmpty(this.activity.addressEt.getText().toString())) {
            this.activity.addressDelIv.setVisibility(View.GONE);
        } else {
            this.activity.addressDelIv.setVisibility(View.VISIBLE);
        }
        // The enable rule lives in the activity, so the watchers on every field reach the same
        // button state.
        if (this.activity.isEnableBtn()) {
            this.activity.nextButton.setEnabled(true);
            this.activity.nextButton.setBackgroundResource(R.drawable.new_button_selector);
            return;
        }
        this.activity.nextButton.setEnabled(false);
        this.activity.nextButton.setBackgroundResource(R.drawable.new_gray_shap);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
    }
}
