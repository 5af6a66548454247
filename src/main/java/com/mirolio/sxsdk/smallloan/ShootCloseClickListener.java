/*
 * Click handler that finishes the shooting activity it was built with, closing that screen when
 * tapped.
 */
package com.mirolio.sxsdk.smallloan;

import android.view.View;

final class ShootCloseClickListener implements View.OnClickListener {
    final SmallloanStartShootActivity activity;

    ShootCloseClickListener(SmallloanStartShootActivity pactivity) {
        this.activity = pactivity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
