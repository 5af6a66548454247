/*
 * Holds a BaseDialog for the show callback, but onShow has an empty body, so showing the dialog
 * triggers nothing here.
 */
package com.mirolio.sxsdk.ui.dialog.base;

import android.content.DialogInterface;

final class BaseDialogShowListener implements DialogInterface.OnShowListener {

    final BaseDialog dialog;

    BaseDialogShowListener(BaseDialog baseDialog) {
        this.dialog = baseDialog;
    }


    @Override
    public final void onShow(DialogInterface dialog) {
    }

}
