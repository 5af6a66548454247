/*
 * Click handler for the title bar's back view, installed by SdkBaseActivity.initTitleBar. A click
 * finishes that activity.
 */
package com.mirolio.sxsdk.ui.activity;

import android.view.View;

final class GoBackClickListener implements View.OnClickListener {
    final SdkBaseActivity activity;

    GoBackClickListener(SdkBaseActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.finish();
    }
}
