package com.mirolio.sxsdk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.simple.eventbus.EventBus;

/**
 * OK of SxUtils.PayDialogCancel: the payment is given up, so the SDK screens are told "exitsdk",
 * the host gets "cancel", and this screen and the dialog close.
 */
final class ClearCacheOkListener implements View.OnClickListener {

    private final Activity activity;
    private final Dialog dialog;

    ClearCacheOkListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Other SDK screens close on "exitsdk"; this one is finished directly below.
        EventBus.getDefault().post("exitsdk");
        if (SXAppClient.mCallback != null) {
            SXAppClient.mCallback.payResult("cancel");
        }
        // The dialog is dismissed before the screen finishes, so its window goes first.
        dialog.dismiss();
        activity.finish();
    }
}
