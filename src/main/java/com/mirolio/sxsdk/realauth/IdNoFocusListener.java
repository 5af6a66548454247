/*
 * Focus handler for the ID number field that restyles its label and underline. On gaining focus it
 * shows the clear icon only when the field has text. It sets infochangeflag, which IdNoTextWatcher
 * checks before marking the ID number as edited.
 */
package com.mirolio.sxsdk.realauth;

import android.text.TextUtils;
import android.view.View;

import com.mirolio.sxsdk.R;

final class IdNoFocusListener implements View.OnFocusChangeListener {
    final SmallloanRealauthActivity activity;

    IdNoFocusListener(SmallloanRealauthActivity smallloanRealauthActivity) {
        this.activity = smallloanRealauthActivity;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (TextUtils.isEmpty(this.activity.IDEdit.getText().toString())) {
                this.activity.idNoDelIv.setVisibility(View.GONE);
            } else {
                this.activity.idNoDelIv.setVisibility(View.VISIBLE);
            }
            // Set on focus and never cleared here, so only text changed after the first focus
            // counts as a user edit.
            this.activity.infochangeflag = true;
            this.activity.idNoTv.setTextColor(this.activity.getResources().getColor(R.color.all_title_bg));
            this.activity.idNoLineV.setBackgroundResource(R.mipmap.regist_one_line_blue_img);
            return;
        }
        // Losing focus restores the grey label and line image but does not hide the clear icon.
        this.activity.idNoTv.setTextColor(this.activity.getResources().getColor(R.color.gray));
        this.activity.idNoLineV.setBackgroundResource(R.mipmap.regist_one_line_grag_img);
    }
}
