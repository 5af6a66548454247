package com.mirolio.sxsdk.realauth;

import com.mirolio.sxsdk.utils.datapicker.DatePickerDialog;

final class ExpiryDatePickListener implements DatePickerDialog.OnDatePickListener {
    final ExpiryDateTouchListener owner;

    ExpiryDatePickListener(ExpiryDateTouchListener expiryDateTouchListener) {
        this.owner = expiryDateTouchListener;
    }

    @Override
    public final void onClick(String str, String str2, String str3) {
        // The year must have at least 4 characters. For year "2027" and month "5", dateYM is
        // "2027-5" and the field shows "05/27".
        this.owner.fragment.dateYM = str + "-" + str2;
        str = str.substring(2, 4);
        if (str2.length() == 1) {
            this.owner.fragment.reditCardDate.setText("0" + str2 + "/" + str);
            return;
        }
        this.owner.fragment.reditCardDate.setText(str2 + "/" + str);
    }
}
