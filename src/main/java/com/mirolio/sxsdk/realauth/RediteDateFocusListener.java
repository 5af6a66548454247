/*
 * Focus handler for the card date row on the bind-card fragment. It switches the rediteDate text
 * colour and its underline image between highlighted and grey as focus enters or leaves.
 */
package com.mirolio.sxsdk.realauth;

import android.view.View;

import com.mirolio.sxsdk.R;

final class RediteDateFocusListener implements View.OnFocusChangeListener {
    final RealNameBindCardFragment fragment;

    RediteDateFocusListener(RealNameBindCardFragment realNameBindCardFragment) {
        this.fragment = realNameBindCardFragment;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.fragment.rediteDate.setTextColor(this.fragment.getResources().getColor(R.color.all_title_bg));
            this.fragment.rediteDateLine.setBackgroundResource(R.mipmap.regist_one_line_blue_img);
            return;
        }
        // Runs on every focus loss, restoring the gray colour and the grag-named line image.
        this.fragment.rediteDate.setTextColor(this.fragment.getResources().getColor(R.color.gray));
        this.fragment.rediteDateLine.setBackgroundResource(R.mipmap.regist_one_line_grag_img);
    }
}
