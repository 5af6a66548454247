/*
 * Takes the year, month and day picked in the date dialog and writes the card expiry back to the
 * fragment, storing dateYM as year-month and showing the field as MM/YY.
 */
package com.mirolio.sxsdk.realauth;

import com.mirolio.sxsdk.utils.datapicker.DatePickerDialog;

final class ExpiryDatePickListener implements DatePickerDialog.OnDatePickListener {
    final ExpiryDateTouchListener owner;

    ExpiryDatePickListener(ExpiryDateTouchListener expiryDateTouchListener) {
        this.owner = expiryDateTouchListener;
    }

    @Override
    public final void onClick(String year, String month, String day) {
        this.owner.fragment.dateYM = year + "-" + month;
        // The year must have at least four characters, and only the third and fourth are kept. A
        // month "5" is padded to "05" in the field, while dateYM keeps "5".
        year = year.substring(2, 4);
        if (month.length() == 1) {
            this.owner.fragment.reditCardDate.setText("0" + month + "/" + year);
            return;
        }
        this.owner.fragment.reditCardDate.setText(month + "/" + year);
    }
}
