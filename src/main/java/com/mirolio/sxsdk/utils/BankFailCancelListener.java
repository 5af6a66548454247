package com.mirolio.sxsdk.utils;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel of SxUtils.binkBankFaileDialog: closes the dialog and stays on the screen.
 */
final class BankFailCancelListener implements View.OnClickListener {

    private final Dialog dialog;

    BankFailCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog closes; the screen under it stays open.
        dialog.dismiss();
    }
}
