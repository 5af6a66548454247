/*
 * Callback handed to the password keyboard control: when it fires, it posts a HideKeyboardRunnable
 * to the UI thread of the Activity held in outer.mContext, and passes itself so the runnable can
 * read the input id and the edit.
 */
package com.mirolio.sxsdk.utils;

import android.app.Activity;

import cn.passguard.PassGuardEdit;
import cn.passguard.doAction;

/**
 * 隐藏键盘动作
 */
final class HideKeyboardAction implements doAction {

    HideKeyboardAction(JsPassGuardUtil outer, String inputId, PassGuardEdit edit) {
        this.outer = outer;
        this.inputId = inputId;
        this.edit = edit;
    }

    final JsPassGuardUtil outer;
    final String inputId;
    final PassGuardEdit edit;

    @Override
    public final void doActionFunction() {
        Logs.i("显示隐藏hideaction=====","=====-------------");
        ((Activity) outer.mContext).runOnUiThread(new HideKeyboardRunnable(this));
    }
}
