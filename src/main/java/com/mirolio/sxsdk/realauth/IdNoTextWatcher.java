/*
 * Text watcher for the ID number field. After the field has been focused, each change marks the ID
 * as edited. It shows the clear icon only for non-empty text and recomputes the next button state
 * through the activity's isEnableBtn. Only onTextChanged does any work.
 */
package com.mirolio.sxsdk.realauth;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.mirolio.sxsdk.R;

final class IdNoTextWatcher implements TextWatcher {
    final SmallloanRealauthActivity activity;

    IdNoTextWatcher(SmallloanRealauthActivity smallloanRealauthActivity) {
        this.activity = smallloanRealauthActivity;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Before any focus, infochangeflag is false, so text filled in beforehand does not set
        // infochange or isUpdDocumentId.
        if (this.activity.infochangeflag) {
            this.activity.infochange = "1";
            this.activity.isUpdDocumentId = "1";
        }
        // Uses the new text passed in as s, which equals the field content at this point.
        if (TextUtils.isEmpty(s.toString())) {
            this.activity.idNoDelIv.setVisibility(View.GONE);
        } else {
            this.activity.idNoDelIv.setVisibility(View.VISIBLE);
        }
        // The shared isEnableBtn check keeps the button consistent with the other fields'
        // watchers.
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
