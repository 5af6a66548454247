/*
 * Click handler that empties the address field of the real-name form activity it holds.
 */
package com.mirolio.sxsdk.realauth;

import android.view.View;

final class AddressClearListener implements View.OnClickListener {
    final SmallloanRealauthActivity activity;

    AddressClearListener(SmallloanRealauthActivity smallloanRealauthActivity) {
        this.activity = smallloanRealauthActivity;
    }

    public void onClick(View v) {
        // Setting empty text fires any text watchers on the field, the same as a typed edit.
        this.activity.addressEt.setText("");
    }
}
