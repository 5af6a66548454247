/*
 * Reads the encrypted order-details response, loads it into PayDetailFragment and then starts the
 * coupon query. On retcode "0000" it fills the fragment's description, service number, discount,
 * balance, price and bank-account list. It then posts message 1 with the bank list to the
 * fragment's handler for display and calls reqCoupon with the couponParam kept from construction.
 * The discount is also stored in the static SXAppClient.payrandommoney, which the handler reads
 * when it formats the price.
 */
package com.mirolio.sxsdk.sxpay;

import android.os.Message;

import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.http.GetRspMsgData;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.mirolio.sxsdk.utils.SxUtils;
import com.mirolio.sxsdk.utils.helper.RegexHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * fun: read orderInfo Callback
 */
final class OrderInfoCallback extends StringCallback {

    final PayDetailFragment fragment;
    final String couponParam;

    OrderInfoCallback(PayDetailFragment fragment, String couponParam) {
        this.fragment = fragment;
        this.couponParam = couponParam;
    }

    @Override
    public final void onResponse(Object response, int id) {// 读取当前订单信息返回原文
        String responseStr = (String) response;
        // The dialog is dismissed before decryption, so every later path ends with it closed. A
        // parse failure then only logs and gives the user no message.
        SxUtils.DialogDismiss(fragment.activity);
        try {
            String strValue = UXUNMSGEncrypt.getInstance().decrypt(new JSONObject(responseStr));
            Logs.i("my", "反查流水号信息请求成功:" + strValue);
            if ("888888".equals(strValue)) {
                SxUtils.ToastshowDialogView(fragment.activity, "温馨提示", "操作已超时", "loginOvertime");
            } else {
                JSONObject clientRspMsg = new JSONObject(strValue);
                JSONObject bodyMsg = clientRspMsg.getJSONObject("memberBindRspMsg");
                JSONObject msgrspMsg = bodyMsg.getJSONObject("msgrsp");

                Object retcode = msgrspMsg.get("retcode");
                if (retcode.equals("0000")) {
                    //订单详情
                    fragment.orderDetailStr = msgrspMsg.getString("body");
                    fragment.payserviceNo = msgrspMsg.getString("payserviceNo");
                    // A missing or null discount becomes "" rather than keeping an earlier order's
                    // value in the shared static field.
                    if (!msgrspMsg.isNull("discount")) {
                        SXAppClient.payrandommoney = msgrspMsg.getString("discount");
                    } else {
                        SXAppClient.payrandommoney = "";
                    }
                    fragment.feePrice = SXAppClient.payrandommoney; // 折扣
                    // For example, a discount of "2.50" makes isDerate true, while a value that
                    // parses to 0 leaves it false and the handler then leaves the fee rows
                    // untouched.
                    fragment.isDerate = RegexHelper.str2Double(fragment.feePrice) > 0;
                    if (!msgrspMsg.isNull("balanceAvailable")) {
                        fragment.balanceStr = msgrspMsg.getString("balanceAvailable");
                    }
                    // Both price fields take total_fee. The handler later passes orderPriceStr
                    // together with the discount to SxUtils.doublesum to get the displayed price.
                    fragment.orderPriceStr = msgrspMsg.getString("total_fee");
                    fragment.actualPrice = msgrspMsg.getString("total_fee"); // 实付金额
                    if (!msgrspMsg.isNull("subject")) {
                        fragment.orderGoodsName = msgrspMsg.getString("subject");
                    }
                    fragment.bundle.putString("price", fragment.orderPriceStr);
                    // The list is parsed only when present and not a string. Otherwise bankList
                    // keeps its previous value, and if that is null or empty the handler shows no
                    // cards.
                    if (!msgrspMsg.isNull("memberAccList")
                            && !(msgrspMsg.get("memberAccList") instanceof String)) {
                        JSONObject memberAccs = msgrspMsg.getJSONObject("memberAccList");
                        fragment.bankList = GetRspMsgData.PayGetBankListData(memberAccs);
                    }
                    Message message = new Message();
                    message.what = 1;
                    message.obj = fragment.bankList;
                    // Message 1 makes the handler refresh the views, and obj carries the bank
                    // list, which the handler casts to ArrayList. The coupon query follows, so it
                    // starts only after a successful order read.
                    fragment.hand.sendMessage(message);

                    // 优惠券查询接口
                    fragment.reqCoupon(couponParam);
                } else {
                    // Concatenating with "" turns whatever JSON type retshow has into text for the
                    // dialog tagged "sxpay".
                    SxUtils.ToastshowDialogView(fragment.activity, "温馨提示", msgrspMsg.get(
                            "retshow") + "", "sxpay");
                }
            }

        } catch (Exception e) {
            Logs.i("my", "反查流水号信息成功但报文解密失败" + e.toString());
        }
    }

    @Override
    public final void onError(Call call, Exception e, int id) {
        SxUtils.DialogDismiss(fragment.activity);
        // The raw exception text is shown to the user here.
        SxUtils.ToastshowDialogView(fragment.activity, "温馨提示", e.toString(), "sxpay");
        Logs.i("my", "反查流水号信息请求失败:" + e.toString());
    }
}
