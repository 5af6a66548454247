/*
 * Handles a pick from a phone number list dialog. The chosen entry is normalised and passed into
 * the WebView page by calling its sendMobilePhoneNumber JavaScript function.
 */
package com.mirolio.sxsdk.activity;

import android.content.DialogInterface;

import java.util.List;

final class PhoneNumberSelectListener implements DialogInterface.OnClickListener {

    private final CommonWebViewMainActivity activity;
    private final List phoneList;

    PhoneNumberSelectListener(CommonWebViewMainActivity activity, List phoneList) {
        this.activity = activity;
        this.phoneList = phoneList;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.numPhone = (String) phoneList.get(which);
        // Trims the entry and removes dashes, and the next line removes spaces, so "12-34 56"
        // becomes "123456"; which must index phoneList, and the entry must be a String.
        activity.numPhone = activity.numPhone.toString().trim().replaceAll("-", "");
        activity.numPhone = activity.numPhone.replaceAll(" ", "");
        StringBuilder sberr = new StringBuilder();
        sberr.append("javascript:sendMobilePhoneNumber('");
        sberr.append(activity.numPhone.toString().trim());
        sberr.append("')");
        activity.myWebView.loadUrl(sberr.toString()); //调用JS函数
    }
}
