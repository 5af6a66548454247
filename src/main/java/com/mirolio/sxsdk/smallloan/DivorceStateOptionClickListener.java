/*
 * Applies the divorced option from the marital-status popup to SmallLoanOneActivity's form. The
 * option's text and the main font colour go to seletHyState and the popup closes. Only the
 * applicant's income and job sections stay visible, and the marriage-proof upload is shown with
 * its label changed to divorce proof.
 */
package com.mirolio.sxsdk.smallloan;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mirolio.sxsdk.R;

final class DivorceStateOptionClickListener implements View.OnClickListener {
    final SmallLoanOneActivity activity;
    final TextView view;
    final PopupWindow popupWindow;

    DivorceStateOptionClickListener(SmallLoanOneActivity activity, TextView textView, PopupWindow popupWindow) {
        this.activity = activity;
        this.view = textView;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        // 离婚状态显示申请人收入等，隐藏配偶收入等
        this.activity.seletHyState.setText(this.view.getText());
        this.activity.seletHyState.setTextColor(this.activity.getResources().getColor(R.color.main_font_555));
        this.popupWindow.dismiss();
        // 显示申请人收入等
        this.activity.meIncomeLay.setVisibility(View.VISIBLE);
        this.activity.meJobLay.setVisibility(View.VISIBLE);
        // 隐藏配偶的收入等信息
        this.activity.mateIncomeLay.setVisibility(View.GONE);
        this.activity.mateJobLay.setVisibility(View.GONE);
        // 显示离婚证明
        this.activity.marriProveLay.setVisibility(View.VISIBLE);
        this.activity.marriCertv.setText("离婚证明");
        // Runs after every visibility and label change, so setBtnState works on the final layout,
        // including the now visible proof section.
        this.activity.setBtnState();
    }
}
