package com.mirolio.sxsdk.utils;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel of SxUtils.PayDialogCancel: only closes the dialog, the payment goes on.
 */
final class ClearCacheCancelListener implements View.OnClickListener {

    private final Dialog dialog;

    ClearCacheCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog closes; the host hears nothing.
        dialog.dismiss();
    }
}
