/*
 * Back-button click handler that finishes the money-detail activity it was built with, returning
 * to the screen beneath it.
 */
package com.mirolio.sxsdk.activity;

import android.view.View;

final class MoneyDetailBackListener implements View.OnClickListener {

    final MoneyDetailActivity activity;

    MoneyDetailBackListener(MoneyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
