/*
 * Back-button click handler that finishes the menu activity it was built with, returning to the
 * screen beneath it.
 */
package com.mirolio.sxsdk.activity;

import android.view.View;

final class MenuBackListener implements View.OnClickListener {

    final SxSdkMenuActivity activity;

    MenuBackListener(SxSdkMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
