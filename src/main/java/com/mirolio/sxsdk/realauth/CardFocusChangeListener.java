/*
 * Highlights a label and an underline on a RealNameBindCardFragment while the watched view has
 * focus, greys them again when focus leaves, and sets the fragment's infochangeflag on focus gain.
 */
package com.mirolio.sxsdk.realauth;

import android.view.View;

import com.mirolio.sxsdk.R;

final class CardFocusChangeListener implements View.OnFocusChangeListener {
    final RealNameBindCardFragment fragment;

    CardFocusChangeListener(RealNameBindCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus){
            // Losing focus leaves the flag untouched, so one focus visit keeps it true.
            fragment.infochangeflag = true;
            fragment.newidNameTv.setTextColor(fragment.getResources().getColor(R.color.all_title_bg));
            fragment.cardLineV.setBackgroundResource(R.mipmap.regist_one_line_blue_img);
        }else{
            fragment.newidNameTv.setTextColor(fragment.getResources().getColor(R.color.gray));
            fragment.cardLineV.setBackgroundResource(R.mipmap.regist_one_line_grag_img);
        }
    }
}
