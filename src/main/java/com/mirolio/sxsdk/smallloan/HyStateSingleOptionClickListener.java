/*
 * Applies the single option of the marital-status popup to SmallLoanOneActivity's form. The
 * option's text and the main_font_555 colour go to seletHyState and the popup closes. The
 * marriage-proof upload and the spouse sections are hidden, and the applicant's income and job
 * sections are shown.
 */
package com.mirolio.sxsdk.smallloan;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mirolio.sxsdk.R;

final class HyStateSingleOptionClickListener implements View.OnClickListener {
    final SmallLoanOneActivity activity;
    final TextView view;
    final PopupWindow popupWindow;

    HyStateSingleOptionClickListener(SmallLoanOneActivity activity, TextView textView, PopupWindow popupWindow) {
        this.activity = activity;
        this.view = textView;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        // 显示申请人的收入等，隐藏婚姻证明和配偶收入等
        this.activity.seletHyState.setText(this.view.getText());
        this.activity.seletHyState.setTextColor(this.activity.getResources().getColor(R.color.main_font_555));
        this.popupWindow.dismiss();
        // 隐藏婚姻证明上传
        this.activity.marriProveLay.setVisibility(View.GONE);
        // 显示申请人的工作收入
        this.activity.meIncomeLay.setVisibility(View.VISIBLE);
        this.activity.meJobLay.setVisibility(View.VISIBLE);
        //隐藏配偶收入和工作信息
        this.activity.mateIncomeLay.setVisibility(View.GONE);
        this.activity.mateJobLay.setVisibility(View.GONE);
        // Last, so the submit button is recomputed only after every section's visibility has been
        // set for this choice.
        this.activity.setBtnState();
    }
}
