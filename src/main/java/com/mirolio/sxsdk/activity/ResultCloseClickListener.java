/*
 * On click, finishes the owning BindCardSignResultActivity; the clicked view is ignored, so any
 * view can share this listener.
 */
package com.mirolio.sxsdk.activity;

import android.view.View;

final class ResultCloseClickListener implements View.OnClickListener {

    private final BindCardSignResultActivity activity;

    ResultCloseClickListener(BindCardSignResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
