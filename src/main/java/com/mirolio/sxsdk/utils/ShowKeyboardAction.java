/*
 * Callback fired by the password keyboard when it shows. It posts a ShowKeyboardRunnable to the UI
 * thread, so outer.mContext must be an Activity.
 */
package com.mirolio.sxsdk.utils;

import android.app.Activity;

import cn.passguard.PassGuardEdit;
import cn.passguard.doAction;

/**
 * 显示键盘动作。
 */
final class ShowKeyboardAction implements doAction {

    ShowKeyboardAction(JsPassGuardUtil outer, String inputId, PassGuardEdit edit) {
        this.outer = outer;
        this.inputId = inputId;
        this.edit = edit;
    }

    final JsPassGuardUtil outer;
    final String inputId;
    final PassGuardEdit edit;

    @Override
    public final void doActionFunction() {
        ((Activity) outer.mContext).runOnUiThread(new ShowKeyboardRunnable(this));
    }
}
