/*
 * Checks the decrypted balance-limit response and decides the next payment step in
 * PayDetailFragment. The response is decrypted and parsed as nested JSON, and its retcode picks
 * one of three paths. On "0000", the payWay given at construction sends control to card-sign
 * checking, to a bank query, or to a local check of the order price against the day and year
 * available amounts, which ends by opening PayPsdCodeFragment. Every value is read from, and every
 * update written to, the held fragment. Any exception inside onResponse ends in the same retry
 * dialog.
 */
package com.mirolio.sxsdk.sxpay;

import android.content.Intent;
import android.widget.TextView;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.http.JsonData;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.mirolio.sxsdk.utils.SxUtils;
import com.mirolio.sxsdk.utils.helper.RegexHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * fun: read balance limit callback
 */
final class BalanceLimitCallback extends StringCallback {

    /**
     * Fragment that supplies the order data, bundle, adapter and handler, and receives every
     * dialog this callback shows.
     */
    final PayDetailFragment fragment;
    /**
     * Compared against "002" and "003"; any other value takes the balance-limit check. A null
     * value throws inside onResponse and lands in the retry dialog.
     */
    final String payWay;

    BalanceLimitCallback(PayDetailFragment fragment, String payWay) {
        this.fragment = fragment;
        this.payWay = payWay;
    }

    @Override
    public final void onResponse(Object response, int id) {// 查询信用付余额支付是否超额原文
        String responseStr = (String) response;
        try {
            // Decryption and parsing run inside the try, so a malformed or undecryptable body
            // shows the retry dialog rather than crashing.
            String strValue = UXUNMSGEncrypt.getInstance().decrypt(new JSONObject(responseStr));
            Logs.i("my", "查询余额支付是否超额请求成功" + strValue);
            // A decrypted value of exactly "888888" is not parsed as JSON. It shows the
            // operation-timeout dialog tagged "loginOvertime".
            if ("888888".equals(strValue)) {
                SxUtils.ToastshowDialogView(fragment.activity, "温馨提示", "操作已超时", "loginOvertime");
            } else {
                JSONObject clientRspMsg = new JSONObject(strValue);
                JSONObject bodyMsg = clientRspMsg.getJSONObject("creditBalanceLimitRspMsg");
                JSONObject msgrspMsg = bodyMsg.getJSONObject("msgrsp");
                String retcode = msgrspMsg.getString("retcode");

                if ("0000".equals(retcode)) {
                    // These two routes do not dismiss the progress dialog here. Only the third
                    // branch and the failure branches call DialogDismiss.
                    if (payWay.equals("002")) {
                        fragment.checkCardIsSign(fragment.adapter.tag);
                    } else if (payWay.equals("003")) {
                        JsonData.addBankQuery(fragment.activity, fragment.hand);
                    } else {
                        SxUtils.DialogDismiss(fragment.activity);
                        String dayAvailable = msgrspMsg.getString("dayAvailable");// 当日可用
                        String yearAvailable = msgrspMsg.getString("yearAvailable");// 当年可用
                        float iPrice = Float.parseFloat(fragment.orderPriceStr); // 支付金额
                        float iDayLimit = Float.parseFloat(dayAvailable); // 当日可用余额
                        float iYearLimit = Float.parseFloat(yearAvailable); // 当年可用余额
                        // The day check runs first, so only one message shows. For example, a
                        // price of 120.00 with dayAvailable 100.00 stops here even if
                        // yearAvailable is 5000.00. Non-numeric strings throw
                        // NumberFormatException and reach the catch block.
                        if (iPrice > iDayLimit) {
                            SxUtils.ToastshowDialogView(fragment.activity, "温馨提示", "当日可用余额已达限额", "111");
                        } else if (iPrice > iYearLimit) {
                            SxUtils.ToastshowDialogView(fragment.activity, "温馨提示", "当年可用余额已达限额", "111");
                        } else {
                            Intent temInfent = new Intent(fragment.activity, PayPsdCodeFragment.class);
                            // The fragment's shared bundle is filled in place, so these keys
                            // overwrite earlier values while any other keys already in it go along
                            // to PayPsdCodeFragment.
                            fragment.bundle.putString("price", fragment.orderPriceStr);
                            fragment.bundle.putString("seqid", "");
                            fragment.bundle.putString("bankNo", "");
                            fragment.bundle.putString("phone", SXAppClient.PHONENO);
                            fragment.bundle.putString("title", "账户余额支付");
                            fragment.bundle.putString("payType", "0000");
                            fragment.bundle.putString("reqWay", "0");
                            fragment.bundle.putString("couponID", fragment.couponId);
                            // The coupon amount is taken from the text currently shown on screen
                            // and reduced to its first number by RegexHelper.str2FirstDouble.
                            String couponPriceStr = ((TextView) fragment.findViewById(R.id.tv_coupon_value)).getText().toString();
                            fragment.bundle.putString("moneyCoupon", RegexHelper.str2FirstDouble(couponPriceStr));
                            temInfent.putExtra("mBundle", fragment.bundle);
                            fragment.startActivity(temInfent);
                        }
                    }
                } else if ("2367".equals(retcode)) {
                    SxUtils.DialogDismiss(fragment.activity);
                    SxUtils.ToastshowDialogView(fragment.activity, "温馨提示", "您的账户已冻结，请下载青禾钱包APP解冻", "111");
                } else {
                    SxUtils.DialogDismiss(fragment.activity);
                    SxUtils.ToastshowDialogView(fragment.activity, "温馨提示", msgrspMsg.getString("retshow"), "111");
                }
            }

        } catch (Exception e) {
            Logs.i("my", "查询余额支付是否超额成功报文解密失败");
            SxUtils.DialogDismiss(fragment.activity);
            SxUtils.ToastshowDialogView(fragment.activity, "温馨提示", "请求失败，请重试", "111");
        }
    }

    @Override
    public final void onError(Call call, Exception e, int id) {
        // Network failures dismiss the progress dialog and show a fixed connection-failure
        // message; the exception is only logged.
        SxUtils.DialogDismiss(fragment.activity);
        SxUtils.ToastshowDialogView(fragment.activity, "温馨提示", "连接服务器失败，请重试", "111");
        Logs.i("my", "查询余额支付是否超额请求失败" + e.toString());
    }

}
