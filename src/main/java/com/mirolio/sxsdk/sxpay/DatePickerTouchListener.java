/*
 * Builds a DatePickerDialog in mode 1 on the fragment's activity and routes the picked value back
 * to the fragment through a DatePickListener that holds this listener.
 */
package com.mirolio.sxsdk.sxpay;

import android.view.MotionEvent;
import android.view.View;

import com.mirolio.sxsdk.utils.datapicker.DatePickerDialog;

/**
 * Opens the date picker on finger-up.
 */
final class DatePickerTouchListener implements View.OnTouchListener {
    final PayNewAddBankInfoFragment fragment;

    DatePickerTouchListener(PayNewAddBankInfoFragment fragment) {
        this.fragment = fragment;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            // Every finger-up builds a new dialog, and nothing checks whether one is already
            // showing.
            DatePickerDialog dialog = new DatePickerDialog(this.fragment.activity);
            dialog.setDialogMode(1);
            dialog.show();
            dialog.setDatePickListener(new DatePickListener(this));
        }
        // Returning false leaves the touch unconsumed, so the view's default touch handling still
        // runs.
        return false;
    }
}
