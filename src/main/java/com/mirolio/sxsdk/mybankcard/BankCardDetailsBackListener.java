/*
 * Back-button click listener that closes the BankCardDetailsFragment screen by calling its finish
 * method.
 */
package com.mirolio.sxsdk.mybankcard;

import android.view.View;

final class BankCardDetailsBackListener implements View.OnClickListener {
    final BankCardDetailsFragment fragment;

    BankCardDetailsBackListener(BankCardDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        this.fragment.finish();
    }
}
