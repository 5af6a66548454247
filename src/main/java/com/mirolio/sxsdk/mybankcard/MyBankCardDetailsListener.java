/*
 * Click listener that starts BankCardDetailsFragment for the card at a fixed list position, then
 * cancels its dialog. It sends the same extras as the sign-query path, with the seqid under bankId
 * and the default flag under isdefault.
 */
package com.mirolio.sxsdk.mybankcard;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class MyBankCardDetailsListener implements View.OnClickListener {
    final Dialog signDialog;
    final int signPos;
    final MyBankCardListFragment fragment;

    MyBankCardDetailsListener(MyBankCardListFragment fragment, int position, Dialog dialog) {
        this.fragment = fragment;
        this.signPos = position;
        this.signDialog = dialog;
    }

    public final void onClick(View v) {
        // The intent reads cardDatas when the click happens, so after a reload the position may
        // point at a different card.
        Intent intent = new Intent(this.fragment.activity, BankCardDetailsFragment.class);
        intent.putExtra("bankNo", this.fragment.cardDatas.get(this.signPos).getCardNumber());
        intent.putExtra("bankId", this.fragment.cardDatas.get(this.signPos).getSeqid());
        intent.putExtra("bankName", this.fragment.cardDatas.get(this.signPos).getCardName());
        intent.putExtra("isdefault", this.fragment.cardDatas.get(this.signPos).getIsdefault());
        intent.putExtra("bankImg", this.fragment.cardDatas.get(this.signPos).getImgUrl());
        intent.putExtra("bankType", this.fragment.cardDatas.get(this.signPos).getCardType());
        this.fragment.startActivity(intent);
        this.signDialog.cancel();
    }
}
