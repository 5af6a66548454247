/*
 * Turns the phone label and the line beneath it blue while the phone field in the bind-card
 * fragment has focus, and gray again when focus leaves.
 */
package com.mirolio.sxsdk.realauth;

import android.view.View;

import com.mirolio.sxsdk.R;

final class PhoneFocusListener implements View.OnFocusChangeListener{


    private final RealNameBindCardFragment fragment;

    PhoneFocusListener(RealNameBindCardFragment fragment) {
        this.fragment = fragment;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.cardPhoneTv.setTextColor(fragment.getResources().getColor(R.color.all_title_bg));
            // The line styled here is cardCodeLineV, so the phone field shares the underline view
            // of that name.
            fragment.cardCodeLineV.setBackgroundResource(R.mipmap.regist_one_line_blue_img);

        }
        else {
            fragment.cardPhoneTv.setTextColor(fragment.getResources().getColor(R.color.gray));
            fragment.cardCodeLineV.setBackgroundResource(R.mipmap.regist_one_line_grag_img);
        }
    }

}
