/*
 * Callback from the payment password field that moves to the UI thread and runs
 * PayKeyboardPaddingUpdater. The updater pads the layout by the keyboard height using the
 * references carried here.
 */
package com.mirolio.sxsdk.http;

import android.app.Activity;
import android.widget.LinearLayout;

import cn.passguard.PassGuardEdit;
import cn.passguard.doAction;

final class PayKeyboardPaddingAction implements doAction {
    final Activity activity;
    final PassGuardEdit edit;
    final LinearLayout layout;

    PayKeyboardPaddingAction(Activity activity, PassGuardEdit edit, LinearLayout layout) {
        this.activity = activity;
        this.edit = edit;
        this.layout = layout;
    }

    public final void doActionFunction() {
        this.activity.runOnUiThread(new PayKeyboardPaddingUpdater(this));
    }
}
