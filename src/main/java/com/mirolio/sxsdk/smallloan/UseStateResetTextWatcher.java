/*
 * After each text change in the field it watches, sets the seletReturnWay label back to the 请选择
 * prompt and gives seletUseState the qgray colour; the other two callbacks are empty.
 */
package com.mirolio.sxsdk.smallloan;

import android.text.Editable;
import android.text.TextWatcher;

import com.mirolio.sxsdk.R;

final class UseStateResetTextWatcher implements TextWatcher {
    final SmallLoanOneActivity activity;

    UseStateResetTextWatcher(SmallLoanOneActivity activity) {
        this.activity = activity;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * afterTextChanged runs once per edit, after the Editable is updated, so every keystroke
     * repeats this reset.
     */
    public final void afterTextChanged(Editable s) {
        this.activity.seletReturnWay.setText("请选择");
        this.activity.seletUseState.setTextColor(this.activity.getResources().getColor(R.color.qgray));
    }
}
