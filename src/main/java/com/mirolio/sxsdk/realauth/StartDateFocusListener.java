/*
 * Focus handler for the start date row of the real-name form. It switches startDateTv's colour and
 * the underline image between the all_title_bg and gray styles as focus enters or leaves.
 */
package com.mirolio.sxsdk.realauth;

import android.view.View;

import com.mirolio.sxsdk.R;

final class StartDateFocusListener implements View.OnFocusChangeListener {
    final SmallloanRealauthActivity activity;

    StartDateFocusListener(SmallloanRealauthActivity smallloanRealauthActivity) {
        this.activity = smallloanRealauthActivity;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.activity.startDateTv.setTextColor(this.activity.getResources().getColor(R.color.all_title_bg));
            this.activity.startDateLine.setBackgroundResource(R.mipmap.regist_one_line_blue_img);
            return;
        }
        this.activity.startDateTv.setTextColor(this.activity.getResources().getColor(R.color.gray));
        this.activity.startDateLine.setBackgroundResource(R.mipmap.regist_one_line_grag_img);
    }
}
