/*
 * Click listener that dismisses the Dialog passed to its constructor; it ignores the clicked view,
 * so any view it is attached to closes that same dialog.
 */
package com.mirolio.sxsdk.smallloan;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
    final SmallLoanOneActivity activity;
    final Dialog dialog;

    DialogDismissClickListener(SmallLoanOneActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
