/*
 * Reacts to the agreement checkbox on the bind-card fragment by showing or hiding poprelLay, then
 * decides whether the next button is enabled by reading the fragment's bankFlag and input fields.
 * With bankFlag "1", only the checkbox and a six-character bankCodeEdt are needed. Any other flag
 * also needs a three-character reditCardcvv and a non-empty reditCardDate.
 */
package com.mirolio.sxsdk.realauth;

import android.annotation.TargetApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.mirolio.sxsdk.R;

final class AgreementCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final RealNameBindCardFragment fragment;

    AgreementCheckedListener(RealNameBindCardFragment realNameBindCardFragment) {
        this.fragment = realNameBindCardFragment;
    }

    @Override
    @TargetApi(16)
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            this.fragment.poprelLay.setVisibility(View.VISIBLE);
        } else {
            this.fragment.poprelLay.setVisibility(View.GONE);
        }
        // bankFlag comes from the card-bin lookup's cardKind, and a failed lookup sets it to
        // empty, which falls into the stricter branch below.
        if (this.fragment.bankFlag.equals("1")) {
            if (!isChecked || this.fragment.bankCodeEdt.getText().toString().length() != 6) {
                this.fragment.nextButton.setEnabled(false);
                this.fragment.nextButton.setBackgroundResource(R.drawable.new_gray_shap);
            } else {
                this.fragment.nextButton.setEnabled(true);
                // setBackground needs API 16, which the TargetApi annotation declares; the
                // disabled state uses setBackgroundResource instead.
                this.fragment.nextButton.setBackground(this.fragment.getResources().getDrawable(R.drawable.new_button_selector));
            }
        } else if (!isChecked || this.fragment.bankCodeEdt.getText().toString().length() != 6 || this.fragment.reditCardcvv.getText().toString().length() != 3 || TextUtils.isEmpty(this.fragment.reditCardDate.getText().toString())) {
            this.fragment.nextButton.setEnabled(false);
            this.fragment.nextButton.setBackgroundResource(R.drawable.new_gray_shap);
        } else {
            this.fragment.nextButton.setEnabled(true);
            this.fragment.nextButton.setBackground(this.fragment.getResources().getDrawable(R.drawable.new_button_selector));
        }
    }
}
