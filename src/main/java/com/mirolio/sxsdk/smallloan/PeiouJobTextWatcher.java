/*
 * Recomputes the submit button through SmallLoanOneActivity.setBtnState whenever the peiouJobEdt
 * field changes; the before and after callbacks do nothing.
 */
package com.mirolio.sxsdk.smallloan;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class PeiouJobTextWatcher implements TextWatcher {
    final SmallLoanOneActivity activity;

    PeiouJobTextWatcher(SmallLoanOneActivity activity) {
        this.activity = activity;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Fires on every edit, including deletions, so the button follows the field as it is typed or
     * cleared.
     */
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        TextUtils.isEmpty(this.activity.peiouJobEdt.getText().toString());
        this.activity.setBtnState();
    }

    public final void afterTextChanged(Editable s) {
    }
}
