package com.mirolio.sxsdk.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.CompoundButton;

import com.mirolio.sxsdk.R;

/**
 * The next button is enabled only when the box is checked and the code has exactly 6 characters.
 */
final class BankCodeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final BindCardSignActivity activity;

    BankCodeCheckedListener(BindCardSignActivity activity) {
        this.activity = activity;
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


        if (isChecked && activity.bankCodeEdt.getText().toString().length() == 6) {
            activity.nextButton.setEnabled(true);
            // setBackground exists from API 16, which is what the annotation is for.
            activity.nextButton.setBackground(activity.getResources().getDrawable(
                    R.drawable.new_button_selector));
        } else {
            activity.nextButton.setEnabled(false);
            activity.nextButton.setBackgroundResource(R.drawable.new_gray_shap);
        }
    }
}
