/*
 * Runs on the UI thread after the payment password field reports an action. It removes the
 * keyboard padding, then validates a non-empty entry.
 */
package com.mirolio.sxsdk.http;

import android.text.TextUtils;

import com.mirolio.sxsdk.utils.SxUtils;

final class PayPasswordCheck implements Runnable {
    final PayPasswordAction parent;

    PayPasswordCheck(PayPasswordAction parent) {
        this.parent = parent;
    }

    public final void run() {
        if (this.parent.layout != null) {
            this.parent.layout.setPadding(0, 0, 0, 0);
        }

        if (!TextUtils.isEmpty(this.parent.edit.getText())) {
            // Any length other than exactly 6 is rejected, so 5 or 7 characters clear the field. A
            // 6-character entry is cleared only when checkMatch returns true, the reverse of the
            // login check.
            if (this.parent.edit.getLength() != 6) {
                this.parent.edit.clear();
                SxUtils.ToastshowDialogView(this.parent.activity, "温馨提示", "支付密码为6位数字，不能包含6个连续数字或5位（含）以上重复数字。", "111");
            } else if (this.parent.edit.checkMatch()) {
                // Here a match means the password has a forbidden pattern
                this.parent.edit.clear();
                SxUtils.ToastshowDialogView(this.parent.activity, "温馨提示", "支付密码为6位数字，不能包含6个连续数字或5位（含）以上重复数字。", "111");
            }
        }

    }
}
