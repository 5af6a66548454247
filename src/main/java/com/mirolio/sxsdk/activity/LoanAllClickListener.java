/*
 * Click handler that forwards any click on its view to BindingAtActivity.goLoanAll, whichever view
 * was clicked.
 */
package com.mirolio.sxsdk.activity;

import android.view.View;

final class LoanAllClickListener implements View.OnClickListener {

    private final BindingAtActivity activity;

    LoanAllClickListener(BindingAtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goLoanAll();
    }
}
