/*
 * Opens a date picker when a tap on the end-date field ends, and passes the picked date to
 * EndDatePickListener, which reaches the activity through this listener's field.
 */
package com.mirolio.sxsdk.realauth;

import android.view.MotionEvent;
import android.view.View;

import com.mirolio.sxsdk.utils.datapicker.DefaultDatePickerDialog;

final class EndDateTouchListener implements View.OnTouchListener{


    final SmallloanRealauthActivity activity;

    EndDateTouchListener(SmallloanRealauthActivity activity) {
       this.activity=activity;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            final DefaultDatePickerDialog datePickerDialog = new DefaultDatePickerDialog(activity.activity);
            datePickerDialog.setDialogMode(1);
            datePickerDialog.show();
            datePickerDialog.setDatePickListener(new EndDatePickListener(this));
        }
        // Returning false leaves the touch unconsumed, so the view still handles the same event in
        // its normal way.
        return false;
    }

}
