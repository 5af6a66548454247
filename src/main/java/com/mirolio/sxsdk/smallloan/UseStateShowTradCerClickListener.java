/*
 * Applies a use-state option from a popup to SmallLoanOneActivity. The text replaces the
 * seletUseState prompt in the main_font_555 colour and the popup closes. The tradCerLay upload
 * section is shown, and setBtnState recomputes the submit button.
 */
package com.mirolio.sxsdk.smallloan;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mirolio.sxsdk.R;

final class UseStateShowTradCerClickListener implements View.OnClickListener {
    final SmallLoanOneActivity activity;
    final TextView view;
    final PopupWindow popupWindow;

    UseStateShowTradCerClickListener(SmallLoanOneActivity activity, TextView textView, PopupWindow popupWindow) {
        this.activity = activity;
        this.view = textView;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        this.activity.seletUseState.setText(this.view.getText());
        this.activity.seletUseState.setTextColor(this.activity.getResources().getColor(R.color.main_font_555));
        this.popupWindow.dismiss();
        // UseStateHideTradCerClickListener hides this section again; setBtnState runs afterwards
        // so it works on the final visibility.
        this.activity.tradCerLay.setVisibility(View.VISIBLE);
        this.activity.setBtnState();
    }
}
