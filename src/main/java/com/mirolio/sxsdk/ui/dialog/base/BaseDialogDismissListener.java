/*
 * Forwards the platform dismiss callback to the owning BaseDialog, so that dismissing the dialog
 * runs its onDestroy.
 */
package com.mirolio.sxsdk.ui.dialog.base;

import android.content.DialogInterface;

final class BaseDialogDismissListener implements DialogInterface.OnDismissListener {

    final BaseDialog dialog;

    BaseDialogDismissListener(BaseDialog baseDialog) {
        this.dialog = baseDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.dialog.onDestroy();
    }

}
