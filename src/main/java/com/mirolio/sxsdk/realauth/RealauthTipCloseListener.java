/*
 * Close button handler for the realauth tip screen; it only finishes the activity and posts no
 * events.
 */
package com.mirolio.sxsdk.realauth;

import android.view.View;

final class RealauthTipCloseListener implements View.OnClickListener{


    private final RealauthOneTipActivity activity;

    RealauthTipCloseListener(RealauthOneTipActivity activity) {
       this.activity= activity;
    }

    public final void onClick(View v) {
        activity.finish();
    }

}
