/*
 * Focus handler for the address field that restyles its label and underline. On gaining focus it
 * shows the clear icon only when the field has text. It also sets infochangeflag, which
 * AddressTextWatcher checks before marking the address as edited.
 */
package com.mirolio.sxsdk.realauth;

import android.text.TextUtils;
import android.view.View;

import com.mirolio.sxsdk.R;

final class AddressFieldFocusListener implements View.OnFocusChangeListener {
    final SmallloanRealauthActivity activity;

    AddressFieldFocusListener(SmallloanRealauthActivity smallloanRealauthActivity) {
        this.activity = smallloanRealauthActivity;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (TextUtils.isEmpty(this.activity.addressEt.getText().toString())) {
                this.activity.addressDelIv.setVisibility(View.GONE);
            } else {
                this.activity.addressDelIv.setVisibility(View.VISIBLE);
            }
            // The flag is set on focus and never cleared here, so text put in before the first
            // focus is not counted as a user change.
            this.activity.infochangeflag = true;
            this.activity.addressTv.setTextColor(this.activity.getResources().getColor(R.color.all_title_bg));
            this.activity.addressLineV.setBackgroundResource(R.mipmap.regist_one_line_blue_img);
            return;
        }
        // Losing focus restores the grey label colour and line image but leaves the clear icon as
        // it was.
        this.activity.addressTv.setTextColor(this.activity.getResources().getColor(R.color.gray));
        this.activity.addressLineV.setBackgroundResource(R.mipmap.regist_one_line_grag_img);
    }
}
