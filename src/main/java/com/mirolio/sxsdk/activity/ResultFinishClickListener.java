/*
 * Click handler that finishes BindCardSignResultActivity, behaving like ResultCloseClickListener
 * for any clicked view.
 */
package com.mirolio.sxsdk.activity;

import android.view.View;

final class ResultFinishClickListener implements View.OnClickListener {

    private final BindCardSignResultActivity activity;

    ResultFinishClickListener(BindCardSignResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
