/*
 * Click handler for the title bar's right-hand view. Each click is forwarded to the MenuCallback's
 * onClick, which does nothing unless a subclass overrides it.
 */
package com.mirolio.sxsdk.ui.activity;

import android.view.View;

final class MenuClickListener implements View.OnClickListener {
    final SdkBaseActivity activity;
    final SdkBaseActivity.MenuCallback callback;

    MenuClickListener(SdkBaseActivity activity, SdkBaseActivity.MenuCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public final void onClick(View v) {
        this.callback.onClick();
    }
}
