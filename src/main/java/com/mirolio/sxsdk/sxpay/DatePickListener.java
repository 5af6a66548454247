package com.mirolio.sxsdk.sxpay;

import com.mirolio.sxsdk.utils.datapicker.DatePickerDialog;

/**
 * Receives the picked year and month and writes them in two forms.
 */
final class DatePickListener implements DatePickerDialog.OnDatePickListener {
    final DatePickerTouchListener touchListener;

    DatePickListener(DatePickerTouchListener paramDatePickerTouchListener) {
        this.touchListener = paramDatePickerTouchListener;
    }

    public final void onClick(String paramString1, String paramString2, String paramString3) {
        // dateYM keeps the full year, for example "2025-3".
        this.touchListener.fragment.dateYM = (paramString1 + "-" + paramString2);
        // This assumes a four-digit year, so "2025" becomes "25"; a shorter string would throw.
        paramString1 = paramString1.substring(2, 4);
        // A single-digit month is zero-padded, so "3" with "2025" shows as "03/25".
        if (paramString2.length() == 1)
        {
            this.touchListener.fragment.reditCardDate.setText("0" + paramString2 + "/" + paramString1);
            return;
        }
        this.touchListener.fragment.reditCardDate.setText(paramString2 + "/" + paramString1);
    }
}
