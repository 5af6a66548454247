/*
 * Click listener that cancels the one Dialog passed at construction, which closes it and fires any
 * cancel listener set on that dialog.
 */
package com.mirolio.sxsdk.mybankcard;

import android.app.Dialog;
import android.view.View;

final class BankCardDetailsCancelListener implements View.OnClickListener {
    final BankCardDetailsFragment fragment;
    final Dialog dialog;

    BankCardDetailsCancelListener(BankCardDetailsFragment bankCardDetailsFragment, Dialog dialog) {
        this.fragment = bankCardDetailsFragment;
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        this.dialog.cancel();
    }
}
