package com.mirolio.sxsdk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.simple.eventbus.EventBus;

/**
 * Closes the notice dialog of SxUtils.ToastshowDialogView, then acts on its flag:
 * "loginOvertime" (the session timed out) leaves the SDK as the exit buttons do: "exitsdk" to the
 * SDK screens, "exit" to the host, and the screen closes; "sxpay" (the order could not be loaded)
 * closes the pay screen; any other flag only closes the dialog.
 */
final class ToastDismissListener implements View.OnClickListener {

    private final Dialog dialog;
    private final String flag;
    private final Activity activity;

    ToastDismissListener(Dialog dialog, String flag, Activity activity) {
        this.dialog = dialog;
        this.flag = flag;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if ("loginOvertime".equals(flag)) {
            EventBus.getDefault().post("exitsdk");
            if (SXAppClient.mCallback != null) {
                SXAppClient.mCallback.payResult("exit");
            }
            activity.finish();
        } else if ("sxpay".equals(flag)) {
            activity.finish();
        }
    }
}
