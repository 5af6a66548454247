/*
 * Applies a marital-status option to SmallLoanOneActivity's form. The chosen text replaces the
 * seletHyState prompt in the main font colour and the popup closes. The marriage-proof upload is
 * hidden, and only the applicant's income and job sections stay visible.
 */
package com.mirolio.sxsdk.smallloan;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mirolio.sxsdk.R;

final class HyStateOptionClickListener implements View.OnClickListener {
    final SmallLoanOneActivity activity;
    final TextView view;
    final PopupWindow popupWindow;

    HyStateOptionClickListener(SmallLoanOneActivity activity, TextView textView, PopupWindow popupWindow) {
        this.activity = activity;
        this.view = textView;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        // 隐藏婚姻证明
        this.activity.seletHyState.setText(this.view.getText());
        this.activity.seletHyState.setTextColor(this.activity.getResources().getColor(R.color.main_font_555));
        this.popupWindow.dismiss();
        this.activity.marriProveLay.setVisibility(View.GONE);
        // 显示申请人的工作收入
        this.activity.meIncomeLay.setVisibility(View.VISIBLE);
        this.activity.meJobLay.setVisibility(View.VISIBLE);
        //隐藏配偶收入和工作信息
        this.activity.mateIncomeLay.setVisibility(View.GONE);
        this.activity.mateJobLay.setVisibility(View.GONE);
        // Called after all visibility changes so setBtnState sees the final layout; the effects
        // match HyStateSingleOptionClickListener step for step.
        this.activity.setBtnState();
    }
}
