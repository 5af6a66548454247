/*
 * Highlights the expiry-date field while it has focus: its text takes the all_title_bg color and
 * its underline the blue image. When focus leaves, both switch back to gray.
 */
package com.mirolio.sxsdk.sxpay;

import android.view.View;

import com.mirolio.sxsdk.R;

final class RediteDateFocusListener implements View.OnFocusChangeListener {
    final PayNewAddBankInfoFragment fragment;

    RediteDateFocusListener(PayNewAddBankInfoFragment fragment) {
        this.fragment = fragment;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
        {
            this.fragment.rediteDate.setTextColor(this.fragment.getResources().getColor(R.color.all_title_bg));
            this.fragment.rediteDateLine.setBackgroundResource(R.mipmap.regist_one_line_blue_img);
            return;
        }
        this.fragment.rediteDate.setTextColor(this.fragment.getResources().getColor(R.color.gray));
        this.fragment.rediteDateLine.setBackgroundResource(R.mipmap.regist_one_line_grag_img);
    }
}
