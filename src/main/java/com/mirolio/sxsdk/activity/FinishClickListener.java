/*
 * On click, finishes the Activity held in BindCardSignActivity's activity field rather than
 * calling finish on the BindCardSignActivity reference.
 */
package com.mirolio.sxsdk.activity;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

    private final BindCardSignActivity activity;

    FinishClickListener(BindCardSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.activity.finish();
    }
}
