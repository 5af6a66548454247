/*
 * Runs on the UI thread for KeyboardPaddingAction and reserves space under the content for the
 * keyboard.
 */
package com.mirolio.sxsdk.http;

import com.mirolio.sxsdk.utils.Logs;

final class KeyboardPaddingUpdater implements Runnable {
    final KeyboardPaddingAction parent;

    KeyboardPaddingUpdater(KeyboardPaddingAction parent) {
        this.parent = parent;
    }

    public final void run() {
        int keyboardHeight = this.parent.edit.getKeyboardHeight();
        // When the layout is null, the height is only logged.
        if (this.parent.layout != null) {
            this.parent.layout.setPadding(0, 0, 0, keyboardHeight);
        }

        Logs.i("===========高度为：" + keyboardHeight);
    }
}
