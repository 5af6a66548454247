/*
 * Callback from the secure edit field that hops onto the UI thread to run KeyboardPaddingUpdater.
 * The updater pads the layout by the keyboard height, reading the references held here.
 */
package com.mirolio.sxsdk.http;

import android.app.Activity;
import android.widget.LinearLayout;

import cn.passguard.PassGuardEdit;
import cn.passguard.doAction;

final class KeyboardPaddingAction implements doAction {
    final Activity activity;
    final PassGuardEdit edit;
    final LinearLayout layout;

    KeyboardPaddingAction(Activity activity, PassGuardEdit edit, LinearLayout layout) {
        this.activity = activity;
        this.edit = edit;
        this.layout = layout;
    }

    public final void doActionFunction() {
        this.activity.runOnUiThread(new KeyboardPaddingUpdater(this));
    }
}
