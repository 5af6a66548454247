/*
 * Handles choosing an option in a spouse-state popup. It copies the tapped option's text into the
 * activity's seletHyState field in the normal font colour and dismisses the popup. It then shows
 * the proof and the income and job sections, sets the certificate label, and asks the activity to
 * refresh its button state.
 */
package com.mirolio.sxsdk.smallloan;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mirolio.sxsdk.R;

/**
 * 配偶状态选择界面监听器
 */
final class SpouseStateSelectListener implements View.OnClickListener {

    final SmallLoanOneActivity activity;
    final TextView textView;
    final PopupWindow popupWindow;

    SpouseStateSelectListener(SmallLoanOneActivity pactivity, TextView ptextView,
                              PopupWindow ppupupWindow) {
        this.activity = pactivity;
        this.textView = ptextView;
        this.popupWindow = ppupupWindow;
    }

    @Override
    public final void onClick(View vsr) {
        // This listener writes the same seletHyState field and reveals the same sections as the
        // marriage-state listener, so the text reflects whichever selection came last.
        activity.seletHyState.setText(textView.getText());
        activity.seletHyState.setTextColor(activity.getResources().getColor(R.color.main_font_555));
        popupWindow.dismiss();
        // Every option reveals the certificate upload and both the applicant's and the spouse's
        // income and job sections; nothing here hides them again.
        activity.marriProveLay.setVisibility(View.VISIBLE);
        activity.meIncomeLay.setVisibility(View.VISIBLE);// 本人
        activity.meJobLay.setVisibility(View.VISIBLE);
        activity.mateIncomeLay.setVisibility(View.VISIBLE);
        activity.mateJobLay.setVisibility(View.VISIBLE);// visble
        activity.marriCertv.setText("婚姻证明");
        // Runs after the text and section visibility have changed, so the activity's button check
        // sees the updated form.
        activity.setBtnState();
    }
}
