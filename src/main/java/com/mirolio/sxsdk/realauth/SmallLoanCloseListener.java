package com.mirolio.sxsdk.realauth;

import android.app.Activity;
import android.view.View;

/**
 * Closes the face start screen or the small loan verification screen.
 */
final class SmallLoanCloseListener implements View.OnClickListener{

    private  final Activity activity;

    SmallLoanCloseListener(SmallLoanFaceStartActivity activity) {
       this.activity=activity;
    }

    SmallLoanCloseListener(SmallloanRealauthActivity activity) {
        this.activity = activity.activity;
    }

    public final void onClick(View v) {
        activity.finish();
    }

}
