/*
 * Click listener for the forgotten-payment-password hint. It opens SxUtils.binkBankFaileDialog
 * with a message sending the user to another app to recover the password, tagged "paypass".
 */
package com.mirolio.sxsdk.mybankcard;

import android.app.Activity;
import android.view.View;

import com.mirolio.sxsdk.utils.SxUtils;

final class BankCardDetailsPayPassHintListener implements View.OnClickListener {
    final Activity activity;
    final BankCardDetailsFragment fragment;

    BankCardDetailsPayPassHintListener(BankCardDetailsFragment bankCardDetailsFragment, Activity activity) {
        this.fragment = bankCardDetailsFragment;
        this.activity = activity;
    }

    public final void onClick(View v) {
        SxUtils.binkBankFaileDialog(this.activity, "请下载三峡付找回支付密码", "paypass", "");
    }
}
