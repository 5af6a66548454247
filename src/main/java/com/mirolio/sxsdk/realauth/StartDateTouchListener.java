/*
 * Shows a date picker when a touch on the start-date field ends, and passes the pick to
 * StartDatePickListener, which reaches the activity through this listener's field.
 */
package com.mirolio.sxsdk.realauth;

import android.view.MotionEvent;
import android.view.View;

import com.mirolio.sxsdk.utils.datapicker.DefaultDatePickerDialog;

final class StartDateTouchListener implements View.OnTouchListener{

    final SmallloanRealauthActivity activity;


    StartDateTouchListener(SmallloanRealauthActivity activity) {
       this.activity=activity;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            final DefaultDatePickerDialog datePickerDialog = new DefaultDatePickerDialog(activity.activity);
            datePickerDialog.setDialogMode(1);
            datePickerDialog.show();
            datePickerDialog.setDatePickListener(new StartDatePickListener(this));
        }
        // Returning false lets the view keep handling the same touch after the picker opens.
        return false;
    }

}
