package com.mirolio.sxsdk.utils.datapicker;

import android.content.Context;

/**
 * Year, month and day wheels for a document's dates (1900 to 2099, starting at today); the day
 * wheel follows the month's length. It reports and shows like DatePickerDialog, whose
 * OnDatePickListener it uses.
 */
public class DefaultDatePickerDialog extends DatePickerDialog {

    public DefaultDatePickerDialog(Context context) {
        super(context, 1900, 2099, true);
    }
}
