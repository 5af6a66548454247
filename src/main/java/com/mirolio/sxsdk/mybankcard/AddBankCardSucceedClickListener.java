/*
 * Click listener holding an AddBankCardSucceedFragment reference; a click leaves both the fragment
 * and the view unchanged.
 */
package com.mirolio.sxsdk.mybankcard;

import android.view.View;

final class AddBankCardSucceedClickListener implements View.OnClickListener {
    final AddBankCardSucceedFragment fragment;

    AddBankCardSucceedClickListener(AddBankCardSucceedFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {}
}
