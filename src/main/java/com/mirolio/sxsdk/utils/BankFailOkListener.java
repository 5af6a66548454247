package com.mirolio.sxsdk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * OK of SxUtils.binkBankFaileDialog: the user has read why the step cannot go on here, so the
 * dialog and the screen that showed it close.
 */
final class BankFailOkListener implements View.OnClickListener {

    private final Activity activity;
    private final Dialog dialog;

    BankFailOkListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog goes first so its window does not outlive the finishing screen.
        dialog.dismiss();
        activity.finish();
    }
}
