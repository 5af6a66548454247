/*
 * Click handler that forwards any click on its view to BindingAtActivity.bandingAtRequest,
 * whichever view was clicked.
 */
package com.mirolio.sxsdk.activity;

import android.view.View;

final class BindingRequestClickListener implements View.OnClickListener {

    private final BindingAtActivity activity;

    BindingRequestClickListener(BindingAtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bandingAtRequest();
    }
}
