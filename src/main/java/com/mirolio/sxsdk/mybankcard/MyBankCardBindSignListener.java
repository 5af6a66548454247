/*
 * Click listener that opens BindCardSignActivity for the card at a fixed list position, then
 * cancels the dialog that offered it. The card's number, seqid, name, image URL and type go into
 * the extras bankNo, seqId, bankName, bankImg and bankType.
 */
package com.mirolio.sxsdk.mybankcard;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.mirolio.sxsdk.activity.BindCardSignActivity;

final class MyBankCardBindSignListener implements View.OnClickListener {
    final Dialog signDialog;
    final int signPos;
    final MyBankCardListFragment fragment;

    MyBankCardBindSignListener(MyBankCardListFragment fragment, int position, Dialog dialog) {
        this.fragment = fragment;
        this.signPos = position;
        this.signDialog = dialog;
    }

    public final void onClick(View v) {
        // cardDatas is read when the click happens, so the position must still point at the card
        // the dialog was shown for.
        Intent intent = new Intent(this.fragment.activity, BindCardSignActivity.class);
        intent.putExtra("bankNo", this.fragment.cardDatas.get(this.signPos).getCardNumber());
        intent.putExtra("seqId", this.fragment.cardDatas.get(this.signPos).getSeqid());
        intent.putExtra("bankName", this.fragment.cardDatas.get(this.signPos).getCardName());
        intent.putExtra("bankImg", this.fragment.cardDatas.get(this.signPos).getImgUrl());
        intent.putExtra("bankType", this.fragment.cardDatas.get(this.signPos).getCardType());
        this.fragment.startActivity(intent);
        this.signDialog.cancel();
    }
}
