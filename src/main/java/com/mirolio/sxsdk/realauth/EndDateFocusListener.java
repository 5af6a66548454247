/*
 * Turns the end-date label and underline in the realauth activity blue while the end-date field
 * has focus, and gray when focus leaves.
 */
package com.mirolio.sxsdk.realauth;

import android.view.View;

import com.mirolio.sxsdk.R;

final class EndDateFocusListener implements View.OnFocusChangeListener{


    private final SmallloanRealauthActivity activity;

    EndDateFocusListener(SmallloanRealauthActivity activity) {
        this.activity=activity;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.endDateTv.setTextColor(activity.getResources().getColor(R.color.all_title_bg));
            activity.endDateLine.setBackgroundResource(R.mipmap.regist_one_line_blue_img);
        } else {
            activity.endDateTv.setTextColor(activity.getResources().getColor(R.color.gray));
            activity.endDateLine.setBackgroundResource(R.mipmap.regist_one_line_grag_img);
        }
    }


}
