package com.mirolio.sxsdk.realauth;

import android.view.View;

/**
 * Closes the small loan verification screen.
 */
final class SmallloanCloseListener implements View.OnClickListener {

    private final SmallloanRealauthActivity activity;

    SmallloanCloseListener(SmallloanRealauthActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.activity.finish();
    }
}
