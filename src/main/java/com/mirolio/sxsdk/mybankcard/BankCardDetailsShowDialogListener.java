/*
 * Click listener that replaces one dialog with another. It cancels the dialog given at
 * construction, then calls the fragment's showDialogView with the stored activity and the
 * unchanged dialogType.
 */
package com.mirolio.sxsdk.mybankcard;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

final class BankCardDetailsShowDialogListener implements View.OnClickListener {
    final Activity activity;
    final BankCardDetailsFragment fragment;
    final Dialog dialog;
    final int dialogType;

    BankCardDetailsShowDialogListener(BankCardDetailsFragment bankCardDetailsFragment, Dialog dialog, Activity activity, int dialogType) {
        this.fragment = bankCardDetailsFragment;
        this.dialog = dialog;
        this.activity = activity;
        this.dialogType = dialogType;
    }

    public final void onClick(View v) {
        this.dialog.cancel();
        this.fragment.showDialogView(this.activity, this.dialogType);
    }
}
