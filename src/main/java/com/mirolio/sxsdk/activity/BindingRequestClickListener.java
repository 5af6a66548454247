package com.mirolio.sxsdk.activity;

import android.view.View;

/**
 * Delegates the bind button to bandingAtRequest.
 */
final class BindingRequestClickListener implements View.OnClickListener {

    private final BindingAtActivity activity;

    BindingRequestClickListener(BindingAtActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.bandingAtRequest();
    }
}
