/*
 * Handles the reply about a card's signing status; the card is the cardDatas entry at the position
 * fixed at construction. The reply is decrypted and its msgrsp read. A retcode other than 0000
 * shows retshow in a dialog. A retcode of 0000 is split further on the suffix of resultsign into
 * three results: opening BankCardDetailsFragment, calling the fragment's BankcardSginDialog, or
 * showing retshow. A reply of 888888 gets no special handling here; it fails to parse as a JSON
 * object and is only logged.
 */
package com.mirolio.sxsdk.mybankcard;

import android.content.Intent;

import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Queries whether the card at the given position is signed, then routes the user to details,
 * signing, or an error.
 */
final class MyBankCardSignQueryCallback extends StringCallback {
    final MyBankCardListFragment fragment;
    final int position;

    MyBankCardSignQueryCallback(MyBankCardListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onError(Call call, Exception e, int id) {
        SxUtils.DialogDismiss(this.fragment.activity);
        // A network failure only closes the progress dialog and logs.
        Logs.i("my", "查询银行卡是否签约请求失败:" + e.toString());
    }

    @Override
    public final void onResponse(String response, int id) {
        try {
            // The dismiss comes before any parse step that could throw, so the dialog closes on
            // every reply.
            SxUtils.DialogDismiss(this.fragment.activity);
            String decrypted = UXUNMSGEncrypt.getInstance().decrypt(new JSONObject(response));
            Logs.i("my", "查询银行卡是否签约请求成功:" + decrypted);
            JSONObject msgrsp = new JSONObject(decrypted).getJSONObject("unionNoCardQuerySignSeqIdRspMsg")
                    .getJSONObject("msgrsp");
            // getString throws when retcode or retshow is missing, so both must be present even on
            // success.
            String retcode = msgrsp.getString("retcode");
            String retshow = msgrsp.getString("retshow");
            if (retcode.equals("0000")) {
                String resultsign = msgrsp.getString("resultsign");
                // 0000, 0001 and 0003 open the card details; 0002 asks to sign the card first
                if (!resultsign.endsWith("0000") && !resultsign.endsWith("0001") && !resultsign.endsWith("0003")) {
                    // Matching is by suffix, so a resultsign such as "S0002" takes the signing
                    // branch, while an unlisted suffix such as 0005 only shows retshow.
                    if (resultsign.endsWith("0002")) {
                        this.fragment.BankcardSginDialog(retshow, this.position);
                    } else {
                        SxUtils.ToastshowDialogView(this.fragment.activity, "温馨提示", retshow, "111");
                    }
                } else {
                    Intent intent = new Intent(this.fragment.activity, BankCardDetailsFragment.class);
                    // Reads cardDatas at position when the reply arrives; a refresh in between can
                    // shift the position or make it out of range.
                    intent.putExtra("bankNo", this.fragment.cardDatas.get(this.position).getCardNumber());
                    intent.putExtra("bankId", this.fragment.cardDatas.get(this.position).getSeqid());
                    intent.putExtra("bankName", this.fragment.cardDatas.get(this.position).getCardName());
                    intent.putExtra("isdefault", this.fragment.cardDatas.get(this.position).getIsdefault());
                    intent.putExtra("bankImg", this.fragment.cardDatas.get(this.position).getImgUrl());
                    intent.putExtra("bankType", this.fragment.cardDatas.get(this.position).getCardType());
                    this.fragment.startActivity(intent);
                }
            } else {
                SxUtils.ToastshowDialogView(this.fragment.activity, "温馨提示", retshow, "111");
            }
        } catch (Exception e) {
            Logs.i("my", "查询银行卡是否签约成功报文解密失败");
        }
    }
}
