/*
 * Click listener that asks the realauth activity to show its job selection dialog through
 * showJobDialog.
 */
package com.mirolio.sxsdk.realauth;

import android.view.View;

final class JobDialogClickListener implements View.OnClickListener{


    private  final SmallloanRealauthActivity activity;

    JobDialogClickListener(SmallloanRealauthActivity activity) {
        this.activity= activity;
    }

    public final void onClick(View v) {
        activity.showJobDialog();
    }


}
