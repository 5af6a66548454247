/*
 * Handles the reply to the signing-status query for a saved card on the payment-details screen.
 * The body is decrypted and msgrsp is read. On retcode 0000, the suffix of resultsign chooses the
 * path: 0000 or 0001 opens the password/code screen, 0002 opens card signing, and anything else
 * shows retshow. The progress dialog is dismissed on both the success and the error path. Parse or
 * decrypt failures are only logged.
 */
package com.mirolio.sxsdk.sxpay;

import android.content.Intent;
import android.widget.TextView;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.activity.BindCardSignActivity;
import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SxUtils;
import com.mirolio.sxsdk.utils.helper.RegexHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 支付详情页面查询卡是否签约的回调
 */
final class BankCardSignQueryCallback extends StringCallback {

    final PayDetailFragment fragment;
    /**
     * The position in cardDatas of the queried card. Only the signing branch uses it; the pay
     * branch indexes by adapter.tag instead.
     */
    final int cardIndex;

    BankCardSignQueryCallback(final PayDetailFragment fragment, final int cardIndex) {
        this.fragment = fragment;
        this.cardIndex = cardIndex;
    }

    @Override
    public void onResponse(Object response, int id) {
        String body = (String) response;
        try {
            // Dismissed before parsing, so the dialog closes even if decryption or JSON parsing
            // then throws.
            SxUtils.DialogDismiss(fragment.activity);
            JSONObject jObject = new JSONObject(body);
            String datas = UXUNMSGEncrypt.getInstance().decrypt(jObject);
            Logs.i("my", "查询银行卡是否签约请求成功:" + datas);
            // A missing unionNoCardQuerySignSeqIdRspMsg or msgrsp key throws JSONException, which
            // the catch below handles.
            jObject = new JSONObject(datas).getJSONObject("unionNoCardQuerySignSeqIdRspMsg")
                    .getJSONObject("msgrsp");
            String retcode = jObject.getString("retcode");
            String retshow = jObject.getString("retshow");
            if (retcode.equals("0000")) {
                String state = jObject.getString("resultsign");
                // Matched by suffix, so for example a state of "120001" takes the pay branch just
                // as "0001" does.
                if (state.endsWith("0000")||state.endsWith("0001")) {
                    // jumpFlags is static, so it is shared across instances. It is flipped to "1"
                    // before launching, so later replies launch nothing until it reads "0" again.
                    if ("0".equals(PayDetailFragment.jumpFlags)) {
                        PayDetailFragment.jumpFlags = "1";
                        Intent startIntent = new Intent(fragment.activity,
                                PayPsdCodeFragment.class);
                        // Writes into the fragment's own bundle, so these keys stay in it after
                        // the launch.
                        fragment.bundle.putString("price",
                                fragment.orderPriceStr);
                        fragment.bundle.putString("bankNo",
                                fragment.cardDatas.get(
                                        fragment.adapter.tag).getCardNumber());
                        fragment.bundle.putString("seqid",
                                fragment.cardDatas.get(
                                        fragment.adapter.tag).getSeqid());
                        fragment.bundle.putString("phone",
                                fragment.cardDatas.get(
                                        fragment.adapter.tag)
                                        .getRetPhoneNo());
                        fragment.bundle.putString("title", "银行卡快捷支付");

                        fragment.bundle.putString("payType", "0001");
                        fragment.bundle.putString("reqWay", "1");
                        fragment.bundle.putString("couponID", fragment.couponId);
                        // The coupon amount is derived from the coupon TextView's displayed text
                        // through RegexHelper.str2FirstDouble.
                        fragment.bundle.putString("moneyCoupon",
                                RegexHelper
                                        .str2FirstDouble(((TextView) fragment
                                                .findViewById(R.id.tv_coupon_value))
                                                .getText().toString()));
                        startIntent.putExtra("mBundle", fragment.bundle);
                        fragment.startActivity(startIntent);
                    }

                } else if (state.endsWith("0002")) {
                    // Unsigned card: the signing screen gets the card's number, seqid, name, image
                    // and type as separate extras.
                    Intent intents = new Intent(fragment.activity,
                            BindCardSignActivity.class);
                    intents.putExtra("bankNo",
                            fragment.cardDatas.get(cardIndex).getCardNumber());
                    intents.putExtra("seqId",
                            fragment.cardDatas.get(cardIndex).getSeqid());

                    intents.putExtra("bankName",
                            fragment.cardDatas.get(cardIndex).getCardName());

                    intents.putExtra("bankImg",
                            fragment.cardDatas.get(cardIndex).getImgUrl());
                    intents.putExtra("bankType",
                            fragment.cardDatas.get(cardIndex).getCardType());
                    fragment.startActivity(intents);
                } else {
                    // Any other resultsign value shows the server's retshow text.
                    SxUtils.ToastshowDialogView(fragment.activity, "温馨提示",
                            retshow, "111");
                }

            } else {
                SxUtils.ToastshowDialogView(fragment.activity, "温馨提示",
                        retshow, "111");
            }
        } catch (Exception e) {
            // Any exception, including malformed JSON or a missing key, is only logged and the
            // user sees no dialog.
            Logs.i("my", "查询银行卡是否签约成功报文解密失败");
        }

    }

    @Override
    public void onError(Call call, Exception e, int id) {
        SxUtils.DialogDismiss(fragment.activity);
        Logs.i("my", "查询银行卡是否签约请求失败:" + e.toString());
    }
}
