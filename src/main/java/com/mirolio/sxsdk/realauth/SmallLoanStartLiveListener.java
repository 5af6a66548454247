/*
 * Click listener that starts liveness detection by calling startLive on the face start activity.
 */
package com.mirolio.sxsdk.realauth;

import android.view.View;

final class SmallLoanStartLiveListener implements View.OnClickListener{


    private final SmallLoanFaceStartActivity activity;

    SmallLoanStartLiveListener(SmallLoanFaceStartActivity activity) {
        this.activity=activity;
    }

    public final void onClick(View v) {
        activity.startLive();
    }

}
