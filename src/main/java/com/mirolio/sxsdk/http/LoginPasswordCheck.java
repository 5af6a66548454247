/*
 * Runs on the UI thread after the login password field reports an action. It drops the bottom
 * padding added for the keyboard, then checks a non-empty entry.
 */
package com.mirolio.sxsdk.http;

import android.text.TextUtils;

import com.mirolio.sxsdk.utils.SxUtils;

final class LoginPasswordCheck implements Runnable {
    final LoginPasswordAction parent;

    LoginPasswordCheck(LoginPasswordAction parent) {
        this.parent = parent;
    }

    public final void run() {
        if (this.parent.layout != null) {
            this.parent.layout.setPadding(0, 0, 0, 0);
        }

        // An empty field is left alone. A 7-character entry is cleared, and an 8-character entry
        // is cleared only if checkMatch fails. Each rejection shows the same hint about 8-16 mixed
        // characters.
        if (!TextUtils.isEmpty(this.parent.edit.getText())) {
            if (this.parent.edit.getLength() < 8) {
                this.parent.edit.clear();
                SxUtils.ToastshowDialogView(this.parent.activity, "温馨提示", "登录密码须由8-16位数字、字母或符号混合组成。", "111");
            } else if (!this.parent.edit.checkMatch()) {
                this.parent.edit.clear();
                SxUtils.ToastshowDialogView(this.parent.activity, "温馨提示", "登录密码须由8-16位数字、字母或符号混合组成。", "111");
            }
        }

    }
}
