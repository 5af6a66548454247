/*
 * Highlights the CVV field while it has focus: its text takes the all_title_bg color and its
 * underline the blue image. On losing focus, both return to gray.
 */
package com.mirolio.sxsdk.sxpay;

import android.view.View;

import com.mirolio.sxsdk.R;

final class RediteCvvFocusListener implements View.OnFocusChangeListener {
    final PayNewAddBankInfoFragment fragment;

    RediteCvvFocusListener(PayNewAddBankInfoFragment fragment) {
        this.fragment = fragment;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
        {
            this.fragment.rediteCvv.setTextColor(this.fragment.getResources().getColor(R.color.all_title_bg));
            this.fragment.rediteCvvLine.setBackgroundResource(R.mipmap.regist_one_line_blue_img);
            return;
        }
        this.fragment.rediteCvv.setTextColor(this.fragment.getResources().getColor(R.color.gray));
        this.fragment.rediteCvvLine.setBackgroundResource(R.mipmap.regist_one_line_grag_img);
    }
}
