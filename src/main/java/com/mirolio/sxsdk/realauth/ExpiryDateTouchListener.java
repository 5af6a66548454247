/*
 * Opens a DatePickerDialog in mode 1 when a touch on the expiry field ends, and hands the picked
 * date to ExpiryDatePickListener, which fills the fragment's fields.
 */
package com.mirolio.sxsdk.realauth;

import android.view.MotionEvent;
import android.view.View;

import com.mirolio.sxsdk.utils.datapicker.DatePickerDialog;

final class ExpiryDateTouchListener implements View.OnTouchListener {
    final RealNameBindCardFragment fragment;

    ExpiryDateTouchListener(RealNameBindCardFragment realNameBindCardFragment) {
        this.fragment = realNameBindCardFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false lets the view go on with its normal touch handling.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            DatePickerDialog dialog = new DatePickerDialog(this.fragment.activity);
            dialog.setDialogMode(1);
            dialog.show();
            // The pick listener is attached after show(), and each ACTION_UP creates a new dialog
            // and listener.
            dialog.setDatePickListener(new ExpiryDatePickListener(this));
        }
        return false;
    }
}
