package com.mirolio.sxsdk.activity;

import android.view.View;

import com.mirolio.sxsdk.R;

/**
 * Colors the phone label and underline blue while the code field is focused, gray otherwise.
 */
final class CardCodeFocusListener implements View.OnFocusChangeListener {

    final BindCardSignActivity activity;

    CardCodeFocusListener(BindCardSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.cardPhoneTv.setTextColor(activity.getResources().getColor(R.color.all_title_bg));
            activity.cardCodeLineV.setBackgroundResource(R.mipmap.regist_one_line_blue_img);
        } else {
            activity.cardPhoneTv.setTextColor(activity.getResources().getColor(R.color.gray));
            activity.cardCodeLineV.setBackgroundResource(R.mipmap.regist_one_line_grag_img);
        }
    }
}
