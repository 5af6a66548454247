package com.mirolio.sxsdk.ui.activity;

import android.view.View;

/**
 * Forwards a tap on the title-bar right menu to the MenuCallback passed to initTitleBar.
 */
final class MenuClickListener implements View.OnClickListener {
    final SdkBaseActivity activity;
    final SdkBaseActivity.MenuCallback callback;

    MenuClickListener(SdkBaseActivity paramSdkBaseActivity, SdkBaseActivity.MenuCallback paramMenuCallback) {
        this.activity = paramSdkBaseActivity;
        this.callback = paramMenuCallback;
    }

    public final void onClick(View paramView) {
        this.callback.onClick();
    }
}
