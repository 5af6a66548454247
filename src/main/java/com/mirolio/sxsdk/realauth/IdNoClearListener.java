/*
 * Click handler that empties the ID number field; text watchers on that field see the change the
 * same as a typed edit.
 */
package com.mirolio.sxsdk.realauth;

import android.view.View;

final class IdNoClearListener implements View.OnClickListener {
    final SmallloanRealauthActivity activity;

    IdNoClearListener(SmallloanRealauthActivity smallloanRealauthActivity) {
        this.activity = smallloanRealauthActivity;
    }

    public void onClick(View v) {
        this.activity.IDEdit.setText("");
    }
}
