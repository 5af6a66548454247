/*
 * Applies one repayment-method option from a popup to SmallLoanOneActivity. The option's text
 * replaces the seletReturnWay prompt in the main_font_555 colour, the popup closes, and the submit
 * button state is recomputed.
 */
package com.mirolio.sxsdk.smallloan;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mirolio.sxsdk.R;

final class ReturnWayThreeClickListener implements View.OnClickListener {
    final SmallLoanOneActivity activity;
    final TextView view;
    final PopupWindow popupWindow;

    ReturnWayThreeClickListener(SmallLoanOneActivity activity, TextView textView, PopupWindow popupWindow) {
        this.activity = activity;
        this.view = textView;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        this.activity.seletReturnWay.setText(this.view.getText());
        this.activity.seletReturnWay.setTextColor(this.activity.getResources().getColor(R.color.main_font_555));
        this.popupWindow.dismiss();
        // Runs after the label is set, so setBtnState reads the new choice; the other ReturnWay
        // listeners differ only in the option view they are given.
        this.activity.setBtnState();
    }
}
