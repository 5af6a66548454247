package com.mirolio.sxsdk.realauth;

import android.view.View;

/**
 * Closes the face start screen.
 */
final class SmallLoanCloseListener implements View.OnClickListener{

    private  final SmallLoanFaceStartActivity activity;

    SmallLoanCloseListener(SmallLoanFaceStartActivity activity) {
       this.activity=activity;
    }

    public final void onClick(View v) {
        activity.finish();
    }

}
