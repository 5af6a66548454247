package com.mirolio.sxsdk.smallloan;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mirolio.sxsdk.R;

/**
 * 婚姻状态选择界面监听器
 */
final class MarriageStateSelectListener implements View.OnClickListener {

    final SmallLoanOneActivity activity;
    final TextView textView;
    final PopupWindow popupWindow;

    MarriageStateSelectListener(SmallLoanOneActivity pactivity,
                                TextView ptextView, PopupWindow ppupupWindow) {
        this.activity = pactivity;
        this.textView = ptextView;
        this.popupWindow = ppupupWindow;
    }

    @Override
    public final void onClick(View vsr) {
        // Same effect as the spouse-state listener: copy the chosen text, restore normal colour,
        // close the popup.
        activity.seletHyState.setText(textView.getText());
        activity.seletHyState.setTextColor(activity.getResources().getColor(
                R.color.main_font_555));
        popupWindow.dismiss();
        // Every marriage option shows the certificate upload and all four income and job sections
        // and sets the certificate label, regardless of which option was picked.
        activity.marriProveLay.setVisibility(View.VISIBLE);
        activity.meIncomeLay.setVisibility(View.VISIBLE);// 本人
        activity.meJobLay.setVisibility(View.VISIBLE);
        activity.mateIncomeLay.setVisibility(View.VISIBLE);
        activity.mateJobLay.setVisibility(View.VISIBLE);// visble
        activity.marriCertv.setText("婚姻证明");
        // Runs after the layout change so the button state sees the visible sections.
        activity.setBtnState();
    }
}
