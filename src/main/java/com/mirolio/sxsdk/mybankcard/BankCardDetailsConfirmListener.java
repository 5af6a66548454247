/*
 * Confirm-button listener for the payment password prompt of BankCardDetailsFragment. It dismisses
 * the fragment's dialog first. If the password field is empty, it asks for the password. Otherwise
 * it shows a loading indicator and passes the field and the fragment's handler to
 * JsonData.GETPassWordValue.
 */
package com.mirolio.sxsdk.mybankcard;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.mirolio.sxsdk.http.JsonData;
import com.mirolio.sxsdk.utils.SxUtils;

final class BankCardDetailsConfirmListener implements View.OnClickListener {
    final Activity activity;
    final BankCardDetailsFragment fragment;

    BankCardDetailsConfirmListener(BankCardDetailsFragment bankCardDetailsFragment, Activity activity) {
        this.fragment = bankCardDetailsFragment;
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.fragment.dialog.dismiss();
        if (TextUtils.isEmpty(this.fragment.pwdEditText.getText().toString())) {
            SxUtils.ToastshowDialogView(this.activity, "温馨提示", "请输入支付密码", "111");
        } else {
            SxUtils.showMyProgressDialog(this.activity, "正在加载", true);
            JsonData.GETPassWordValue(this.activity, this.fragment.pwdEditText, this.fragment.hand, 2, 1);
        }
    }
}
