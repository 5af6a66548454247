/*
 * Click handler that finishes the start-shoot activity it holds, closing that screen when the
 * bound view is tapped.
 */
package com.mirolio.sxsdk.realauth;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final NewRealauthStartShootActivity activity;

    FinishClickListener(NewRealauthStartShootActivity newRealauthStartShootActivity) {
        this.activity = newRealauthStartShootActivity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
