/*
 * Click listener that dismisses whatever dialog the fragment's dialog field holds when the click
 * happens, not the one it held at construction.
 */
package com.mirolio.sxsdk.mybankcard;

import android.view.View;

final class BankCardDetailsDismissListener implements View.OnClickListener {
    final BankCardDetailsFragment fragment;

    BankCardDetailsDismissListener(BankCardDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        this.fragment.dialog.dismiss();
    }
}
