/*
 * On the UI thread, pads the bottom of the layout by the payment keyboard's height. It does
 * nothing to a null layout and logs nothing.
 */
package com.mirolio.sxsdk.http;

final class PayKeyboardPaddingUpdater implements Runnable {
    final PayKeyboardPaddingAction parent;

    PayKeyboardPaddingUpdater(PayKeyboardPaddingAction parent) {
        this.parent = parent;
    }

    public final void run() {
        int keyboardHeight = this.parent.edit.getKeyboardHeight();
        if (this.parent.layout != null) {
            this.parent.layout.setPadding(0, 0, 0, keyboardHeight);
        }
    }
}
