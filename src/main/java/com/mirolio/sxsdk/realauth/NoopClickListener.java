/*
 * Click handler whose onClick does nothing, so taps on the bound view have no effect; the stored
 * activity is never read.
 */
package com.mirolio.sxsdk.realauth;

import android.app.Activity;
import android.view.View;

final class NoopClickListener implements View.OnClickListener {
    final Activity activity;

    NoopClickListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
    }
}
