/*
 * Receives the year, month and day picked in the date picker and writes them into the fragment.
 * dateYM keeps the raw year-month, while reditCardDate shows an MM/YY expiry; the day is ignored.
 */
package com.mirolio.sxsdk.sxpay;

import com.mirolio.sxsdk.utils.datapicker.DatePickerDialog;

final class DatePickListener implements DatePickerDialog.OnDatePickListener {
    final DatePickerTouchListener touchListener;

    DatePickListener(DatePickerTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public final void onClick(String year, String month, String day) {
        this.touchListener.fragment.dateYM = (year + "-" + month);
        // The year must have at least four characters or substring throws; its third and fourth
        // characters are kept. A one-digit month such as "5" is shown padded as "05", but dateYM
        // keeps "5" unpadded.
        year = year.substring(2, 4);
        if (month.length() == 1)
        {
            this.touchListener.fragment.reditCardDate.setText("0" + month + "/" + year);
            return;
        }
        this.touchListener.fragment.reditCardDate.setText(month + "/" + year);
    }
}
