/*
 * Applies messages posted to PayDetailFragment's handler to its views. Message 1 shows the loaded
 * order data and bank cards. Message 132 fills the shared bundle and opens
 * PayNewAddBankInfoFragment, and 133 shows the string in obj as a dialog. The progress dialog is
 * dismissed on each path, either in the empty-card branch or after the switch, and every message
 * is reported as handled.
 */
package com.mirolio.sxsdk.sxpay;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.custom.PayBankCardListAdapter;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.mirolio.sxsdk.utils.SxUtils;
import com.mirolio.sxsdk.utils.helper.RegexHelper;

import java.util.ArrayList;

/**
 * fun: the Callback of PayDetailFragment handler
 */
final class PayDetailHandler implements Handler.Callback {

    final PayDetailFragment fragment;
    /**
     * Layout that is hidden when payserviceNo starts with "0" and shown otherwise, but only when
     * cards are present.
     */
    final RelativeLayout layout;

    PayDetailHandler(PayDetailFragment fragment, RelativeLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The fee and actual-price rows are only made visible here; nothing in this
                // handler hides them again.
                if (fragment.isDerate) {
                    fragment.findViewById(R.id.view_fee_price).setVisibility(View.VISIBLE);
                    fragment.findViewById(R.id.view_actual_price).setVisibility(View.VISIBLE);
                    ((TextView) fragment.findViewById(R.id.tv_pay_fee_value)).setText(fragment.feePrice + "元");
                    ((TextView) fragment.findViewById(R.id.tv_pay_actual_value)).setText(fragment.actualPrice + "元");
                }

                // The pay button is enabled only once message 1, with the order data, has arrived.
                fragment.btnRel.setEnabled(true);
                fragment.orderDetailTv.setText("" + fragment.orderDetailStr);
                fragment.orderGoodsTv.setText("" + fragment.orderGoodsName);
                // With a discount of "2" and a price of "98", both values go to SxUtils.doublesum
                // and its result is shown. An empty or "0" discount shows the price alone.
                if (!TextUtils.isEmpty(SXAppClient.payrandommoney)
                        && !SXAppClient.payrandommoney.equals("0")) {
                    Double newMoery = Double.valueOf(fragment.orderPriceStr);
                    Double oldMoery = Double.valueOf(SXAppClient.payrandommoney);
                    fragment.orderPriceTv.setText(SxUtils.doublesum(newMoery, oldMoery) + "元");
                } else {
                    fragment.orderPriceTv.setText(fragment.orderPriceStr + "元");
                }
                fragment.balanceTv.setText(fragment.balanceStr + "元");
                ArrayList bankList = (ArrayList) msg.obj;
                // With no cards the method returns right after dismissing the dialog, so the card
                // list, adapter and layout keep their previous state.
                if (bankList == null || bankList.size() == 0) {
                    SxUtils.DialogDismiss(fragment.activity);
                    return true;
                } else {
                    fragment.cardDatas.clear();
                    fragment.cardDatas.addAll(bankList);
                    // A new adapter is built on each refresh, so any tag held by the old adapter
                    // is dropped.
                    fragment.adapter = new PayBankCardListAdapter(fragment.activity, fragment.cardDatas);
                    fragment.cardList.setAdapter(fragment.adapter);

                    // A service number starting with "0" selects the first card (tag 0), hides the
                    // balance icon and the layout, and sets goPayFlag to 2.
                    if (fragment.payserviceNo.startsWith("0")) {
                        fragment.adapter.tag = 0;
                        fragment.adapter.notifyDataSetChanged();
                        fragment.blanceImg.setVisibility(View.GONE);
                        fragment.goPayFlag = 2;
                        layout.setVisibility(View.GONE);
                    } else {
                        layout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 132:
                // Case 132 uses nothing from obj. It takes payNo from the static
                // PayDetailFragment.payNo and the price and coupon from the fragment, with payType
                // "0001" and reqWay "2".
                Intent intent = new Intent(fragment.activity, PayNewAddBankInfoFragment.class);
                fragment.bundle.putString("title", "银行卡快捷支付");
                fragment.bundle.putString("payNo", PayDetailFragment.payNo);
                fragment.bundle.putString("price", fragment.orderPriceStr);
                fragment.bundle.putString("payType", "0001");
                fragment.bundle.putString("reqWay", "2");
                fragment.bundle.putString("couponID", fragment.couponId);
                String couponPriceStr = ((TextView) fragment.findViewById(R.id.tv_coupon_value)).getText().toString();
                fragment.bundle.putString("moneyCoupon", RegexHelper.str2FirstDouble(couponPriceStr));
                intent.putExtra("mBundle", fragment.bundle);
                fragment.startActivity(intent);
                break;
            case 133:
                // Case 133 expects a String in obj; any other type fails the cast.
                String mstr = (String) msg.obj;
                SxUtils.ToastshowDialogView(fragment.activity, "温馨提示", mstr, "111");
                break;
            default:
                break;
        }
        // Reached by every case except the empty-card return, which dismisses the dialog on its
        // own.
        SxUtils.DialogDismiss(fragment.activity);
        return true;
    }
}
