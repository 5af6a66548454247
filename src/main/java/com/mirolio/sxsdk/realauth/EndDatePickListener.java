/*
 * Takes the date chosen in the end-date picker, pads month and day to two digits, marks the form
 * and the expiry date as changed, and writes the date into the end-date field.
 */
package com.mirolio.sxsdk.realauth;

import com.mirolio.sxsdk.utils.datapicker.DefaultDatePickerDialog;

final class EndDatePickListener implements DefaultDatePickerDialog.OnDatePickListener {


    private final EndDateTouchListener owner;

    EndDatePickListener(EndDateTouchListener owner) {
        this.owner = owner;
    }

    public final void onClick(String year, String month, String day) {
        // For example, year Y with month 3 and day 7 is shown as Y.03.07.
        if (month.length() == 1) {
            month = "0" + month;
        }
        if (day.length() == 1) {
            day = "0" + day;
        }
        owner.activity.infochange = "1";
        owner.activity.isUpdExpiryDate = "1";
        owner.activity.endDate.setText(year + "." + month + "." + day);
    }

}
