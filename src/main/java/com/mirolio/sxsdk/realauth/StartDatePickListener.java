/*
 * Takes the date picked for the start-date field and pads a single-digit month or day with a zero.
 * It marks the form and the effective date as changed, and shows the date as year.month.day.
 */
package com.mirolio.sxsdk.realauth;

import com.mirolio.sxsdk.utils.datapicker.DefaultDatePickerDialog;

final class StartDatePickListener implements DefaultDatePickerDialog.OnDatePickListener {


    private final StartDateTouchListener owner;


    StartDatePickListener(StartDateTouchListener owner) {
        this.owner = owner;
    }

    public final void onClick(String year, String month, String day) {
        if (month.length() == 1) {
            month = "0" + month;
        }
        if (day.length() == 1) {
            day = "0" + day;
        }
        owner.activity.infochange = "1";
        owner.activity.isUpdEffectDate = "1";
        owner.activity.startDate.setText(year + "." + month + "." + day);
    }
}
