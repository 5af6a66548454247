package com.mirolio.sxsdk.ui.dialog.base;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog kept for reuse: hide() takes it off the screen and show() brings it back; any dismissal
 * (cancel, back key, dismiss) ends in onDestroy, which a screen also calls when it goes away.
 */
public class BaseDialog {

    protected final Context context;
    protected final Dialog dialog;

    public BaseDialog(Context context, int themeResId) {
        this.context = context;
        this.dialog = new Dialog(context, themeResId);
        // Every way the dialog leaves the screen passes through these listeners.
        dialog.setOnShowListener(new BaseDialogShowListener(this));
        dialog.setOnDismissListener(new BaseDialogDismissListener(this));
    }

    public BaseDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * Passing true also makes the dialog cancelable, as Dialog does.
     */
    public BaseDialog setCancelableOnTouchOutside(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public BaseDialog show() {
        dialog.show();
        return this;
    }

    public void hide() {
        // hide keeps the window, so a screen that goes away must still call onDestroy to release
        // it.
        dialog.hide();
    }

    /** Takes the dialog's window away, also when it is only hidden; safe to call again. */
    public void onDestroy() {
        dialog.dismiss();
    }
}
