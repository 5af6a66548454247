/*
 * Applies a use-state option from a popup to SmallLoanOneActivity. The text replaces the
 * seletUseState prompt in the main_font_555 colour and the popup closes. The tradCerLay upload
 * section is hidden, and setBtnState recomputes the submit button.
 */
package com.mirolio.sxsdk.smallloan;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mirolio.sxsdk.R;

final class UseStateHideTradCerClickListener implements View.OnClickListener {
    final SmallLoanOneActivity activity;
    final TextView view;
    final PopupWindow popupWindow;

    UseStateHideTradCerClickListener(SmallLoanOneActivity activity, TextView textView, PopupWindow popupWindow) {
        this.activity = activity;
        this.view = textView;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        this.activity.seletUseState.setText(this.view.getText());
        this.activity.seletUseState.setTextColor(this.activity.getResources().getColor(R.color.main_font_555));
        this.popupWindow.dismiss();
        // The only difference from UseStateShowTradCerClickListener, which makes the same changes
        // but shows tradCerLay.
        this.activity.tradCerLay.setVisibility(View.GONE);
        this.activity.setBtnState();
    }
}
