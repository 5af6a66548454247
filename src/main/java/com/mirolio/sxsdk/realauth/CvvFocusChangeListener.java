/*
 * Recolours the CVV label and its underline as the CVV field's focus changes: the title colour
 * with a blue line while focused, and gray with a gray line otherwise.
 */
package com.mirolio.sxsdk.realauth;

import android.view.View;

import com.mirolio.sxsdk.R;

final class CvvFocusChangeListener implements View.OnFocusChangeListener {
    final RealNameBindCardFragment fragment;

    CvvFocusChangeListener(RealNameBindCardFragment realNameBindCardFragment) {
        this.fragment = realNameBindCardFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.fragment.rediteCvv.setTextColor(this.fragment.getResources().getColor(R.color.all_title_bg));
            this.fragment.rediteCvvLine.setBackgroundResource(R.mipmap.regist_one_line_blue_img);
            // The return keeps the unfocused styling below from overriding the focused one.
            return;
        }
        this.fragment.rediteCvv.setTextColor(this.fragment.getResources().getColor(R.color.gray));
        this.fragment.rediteCvvLine.setBackgroundResource(R.mipmap.regist_one_line_grag_img);
    }
}
