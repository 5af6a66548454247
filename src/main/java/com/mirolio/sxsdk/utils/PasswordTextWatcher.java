/*
 * Watches a PassGuardEdit. On each text change it stores the plain text in the shared
 * outer.showText and forwards it, together with the edit's AES ciphertext, to a PasswordListener;
 * the before/after hooks do nothing.
 */
package com.mirolio.sxsdk.utils;

import android.text.Editable;
import android.text.TextWatcher;

import cn.passguard.PassGuardEdit;

/**
 * 密码框文本变化监听器。
 */
final class PasswordTextWatcher implements TextWatcher {

    PasswordTextWatcher(JsPassGuardUtil outer, JsPassGuardUtil.PasswordListener listener, PassGuardEdit edit) {
        this.outer = outer;
        this.listener = listener;
        this.edit = edit;
    }

    private final JsPassGuardUtil outer;
    private final JsPassGuardUtil.PasswordListener listener;
    private final PassGuardEdit edit;

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // With no listener nothing is recorded, so showText keeps its old value and the check in
        // HideKeyboardRunnable sees that value.
        if (listener != null) {
            outer.showText = s.toString();
            listener.textChange(s.toString(), edit.getAESCiphertext());
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

}
