/*
 * On click, dismisses the given dialog and then finishes the owning BindingAtActivity, so the
 * dialog closes before its host activity goes away.
 */
package com.mirolio.sxsdk.activity;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {

    private final BindingAtActivity activity;
    private final Dialog dialog;

    DialogDismissClickListener(BindingAtActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }

}
