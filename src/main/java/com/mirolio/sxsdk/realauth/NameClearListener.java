/*
 * Click handler that empties the name field; text watchers on that field see the change the same
 * as a typed edit.
 */
package com.mirolio.sxsdk.realauth;

import android.view.View;

final class NameClearListener implements View.OnClickListener {
    final SmallloanRealauthActivity activity;

    NameClearListener(SmallloanRealauthActivity smallloanRealauthActivity) {
        this.activity = smallloanRealauthActivity;
    }

    public void onClick(View v) {
        this.activity.nameEdit.setText("");
    }
}
