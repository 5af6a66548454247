/*
 * Callback from the login password field that moves to the UI thread and runs LoginPasswordCheck.
 * That check reads these fields, removes the keyboard padding and validates the entry.
 */
package com.mirolio.sxsdk.http;

import android.app.Activity;
import android.widget.LinearLayout;

import cn.passguard.PassGuardEdit;
import cn.passguard.doAction;

final class LoginPasswordAction implements doAction {
    final Activity activity;
    final LinearLayout layout;
    final PassGuardEdit edit;

    LoginPasswordAction(Activity activity, LinearLayout layout, PassGuardEdit edit) {
        this.activity = activity;
        this.layout = layout;
        this.edit = edit;
    }

    public final void doActionFunction() {
        this.activity.runOnUiThread(new LoginPasswordCheck(this));
    }
}
