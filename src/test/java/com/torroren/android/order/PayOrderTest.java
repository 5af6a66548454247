/*
 * Robolectric tests that drive the buyer's payment of a confirmed order from the 待支付 order list
 * through each channel the pay-method dialog offers, and check the order's state on the backend
 * afterwards. The class setup creates one seller with a product and an account that opens online
 * channels, plus one buyer; every test then calls toPay to get a fresh confirmed 80.00 order and
 * its open dialog. Only the SDK tests go through payBySdk, which adds the wallet setup and steps
 * through the SDK's detail, password and result screens. Shared static state (the parties, the
 * product and the once-only wallet flag) carries across the tests of the class.
 */
package com.torroren.android.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mirolio.sxsdk.sxpay.PayDetailFragment;
import com.mirolio.sxsdk.sxpay.PayPsdCodeFragment;
import com.mirolio.sxsdk.sxpay.PayResultFragment;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.Wallet;
import com.torroren.android.main.mvp.ui.activity.OrderStateListActivity;
import com.torroren.android.main.mvp.ui.activity.SurePayOrderActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.PaymentGateway;

/** The buyer pays an order from the 待支付 list (OrderStateListActivity): the payment SDK, WeChat/Alipay, cash. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Trade.TALL_SCREEN)
public class PayOrderTest {
    private static String seller, buyer;
    private static JsonObject sku;
    private static boolean walletMade;

    /**
     * Runs once per class: the seller, its product and its payment account are made here, and
     * every test orders from this product. The account posted between these lines is keyed by the
     * custom_id stored on the product's SKU row, so it belongs to whoever owns the product. It
     * enables only three online channels, which is why the ICBC row is expected hidden in
     * offersOnlyTheChannelsTheSellerOpened.
     */
    @BeforeClass
    public static void parties() throws Exception {
        Backend.start();
        seller = Trade.customer("13900073001", "江津花椒合作社", "company_seller");
        sku = Trade.product(seller, "青花椒", "40.00", "斤");
        // the seller takes payments through the payment SDK (as merchant Wallet.MERCHANT), WeChat and Alipay
        Accounts.post("v3/finance.finance_account/create", "{\"custom_id\":\"" + Backend.start().store().find("goods.goods_sku", "sn", sku.get("sn").getAsString()).get("custom_id")
                + "\",\"online_config\":{\"sanxiapay\":{\"status\":1,\"appid\":\"" + Wallet.APPID + "\",\"partner\":\"" + Wallet.MERCHANT + "\"},\"wechat\":{\"status\":1},\"alipay\":{\"status\":1}}}", seller);
        buyer = Trade.customer("13900073002", "川味火锅店", "purchaser");
    }

    /** An order of 2 斤 (80.00) that the seller has confirmed, on the buyer's 待支付 list. */
    private static Activity toPay(String[] sn) throws Exception {
        // The caller's one-element array receives the order number, so the method can return the
        // list activity as well.
        sn[0] = Trade.submittedOrder(buyer, sku, "2");
        Trade.sellerConfirms(seller, sn[0]);
        // Switches the app session to the buyer after the seller's confirm, so the list that opens
        // is the buyer's purchases.
        Trade.use("13900073002");
        // order_type 1 with state "3" and stateName 待支付 is the same extra set PurchaseOrdersTest
        // uses for the buyer's lists.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderStateListActivity.class)
                .putExtra("order_type", 1).putExtra("state", "3").putExtra("stateName", "待支付");
        Activity a = Screens.start(i);
        RecyclerView rows = a.findViewById(R.id.mRvOrderList);
        // The list fills asynchronously from the backend, so the row is polled for up to 5 seconds
        // before it can be clicked.
        Screens.waitFor(() -> Sellers.find(rows, sn[0]) != null, 5000);
        // The row's first state button opens the pay-method dialog, which every caller then reads
        // through ShadowDialog.getLatestDialog().
        Trade.clickRow(rows, sn[0], R.id.ll_state_btn1);
        Trade.shownDialog();
        return a;
    }

    /** The buyer pays an order of the 待支付 list through the payment SDK with a signed card, up to the result screen's button. */
    private static Activity payBySdk(String[] sn) throws Exception {
        // the buyer's wallet: a member with a signed card, bound to the openid the app passes for the buyer
        String openid = "U" + Backend.start().store().find("custom.user", "mobile", "13900073002").get("id").getAsString();
        // The flag is static, so the wallet member, the binding and the signed card are created by
        // the first SDK test only; later calls reuse them under the same openid.
        if (!walletMade) {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            Wallet.enter(host, openid, "", r -> { });
            // The second argument is the wallet pay password, and the same value is typed into the
            // password screen further down.
            Wallet.member(host, "13900073102", "135790", "abc12345");
            Wallet.bind(host, openid);
            Wallet.addCard(host, Wallet.card("622202100073102"), true);
            walletMade = true;
        }

        Activity list = toPay(sn);
        Dialog methods = ShadowDialog.getLatestDialog();
        methods.findViewById(R.id.tv_sxfpay).performClick();
        methods.findViewById(R.id.btn_publish).performClick();
        // Choosing tv_sxfpay and publishing starts the SDK's detail screen instead of an app
        // screen, and it also sets the SXAppClient statics checked next.
        Intent detail = Wallet.next();
        assertEquals(PayDetailFragment.class.getName(), detail.getComponent().getClassName());
        assertEquals(Wallet.APPID + " " + Wallet.MERCHANT + " " + openid, SXAppClient.appid + " " + SXAppClient.merchantNo + " " + SXAppClient.openid);
        // The SDK order number must be the transaction id of the pay batch the backend made for
        // this order, not the order number itself.
        assertEquals(Backend.start().store().find("finance.finance_pay_batch", "order_sn", sn[0]).get("transaction_id").getAsString(), SXAppClient.orderNo);

        Activity pay = Screens.start(detail);
        GridView cards = pay.findViewById(com.mirolio.sxsdk.R.id.pay_banklist_listv);
        // Exactly one card is expected because only one card was added to the wallet above.
        Screens.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 1, 10000);
        // 2 斤 at 40.00 gives the 80.00 shown on the SDK screen.
        assertEquals("80.00元", ((TextView) pay.findViewById(com.mirolio.sxsdk.R.id.pay_order_price_tv)).getText().toString());
        cards.performItemClick(null, 0, 0);
        pay.findViewById(com.mirolio.sxsdk.R.id.pay_detail_btn).performClick();
        // Built through a controller rather than Screens.start so that the screen can be destroyed
        // explicitly once its result intent has been taken.
        ActivityController<PayPsdCodeFragment> psd = Robolectric.buildActivity(PayPsdCodeFragment.class, Wallet.next()).setup();
        TextView getCode = psd.get().findViewById(com.mirolio.sxsdk.R.id.pay_psd_getcode_tv);
        getCode.performClick();
        // The get-code view becoming disabled shows that the SMS request went out, and only after
        // that does the gateway hold a code to read back.
        Screens.waitFor(() -> !getCode.isEnabled(), 10000);
        ((EditText) psd.get().findViewById(com.mirolio.sxsdk.R.id.pay_psd_code_edt)).setText(PaymentGateway.lastSmsCodeForTest());
        ((EditText) psd.get().findViewById(com.mirolio.sxsdk.R.id.pay_psd_password_edt)).setText("135790");
        psd.get().findViewById(com.mirolio.sxsdk.R.id.pay_psd_btn).performClick();
        Intent result = Wallet.next();
        assertEquals(PayResultFragment.class.getName(), result.getComponent().getClassName());
        psd.destroy();
        // Pressing the result screen's button is what hands control back to the app, which then
        // shows its toast and reloads the list.
        Screens.start(result).findViewById(com.mirolio.sxsdk.R.id.pay_result_btn).performClick();
        return list;
    }

    @Test
    public void handsTheOrderToThePaymentSdkWhichAnswersUnpaid() throws Exception {
        String[] sn = new String[1];
        payBySdk(sn);
        // With the gateway's success flag off, the SDK reports an unpaid trade, the app shows
        // "fail" and the order stays 待付款.
        assertEquals("fail", ShadowToast.getTextOfLatestToast());
        assertEquals("待付款", Trade.status(sn[0]));
    }

    @Test
    public void paidSdkTradeSettlesTheOrderAndRefusesASecondPayment() throws Exception {
        String[] sn = new String[1];
        Activity list;
        // The finally block turns the flag back off even if payBySdk throws, so later tests in the
        // class still get unpaid answers.
        PaymentGateway.setPaymentsSucceedForTest(true);
        try {
            list = payBySdk(sn);
        } finally {
            PaymentGateway.setPaymentsSucceedForTest(false);
        }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        RecyclerView toPay = list.findViewById(R.id.mRvOrderList);             // the open 待支付 list reloads without it
        Screens.waitFor(() -> Sellers.find(toPay, sn[0]) == null, 5000);
        // on a 全部订单 list its row shows the paid state and no 去 支 付, and the backend refuses paying its bill again
        RecyclerView all = Screens.start(new Intent(RuntimeEnvironment.getApplication(), OrderStateListActivity.class)
                .putExtra("order_type", 1).putExtra("state", "").putExtra("stateName", "全部订单")).findViewById(R.id.mRvOrderList);
        Screens.waitFor(() -> Sellers.find(all, sn[0]) != null, 5000);
        View row = Sellers.find(all, sn[0]);
        while (row.getParent() != all) row = (View) row.getParent();
        assertEquals("待收款", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
        assertNull(Sellers.find(row, "去 支 付"));
        String bill = Backend.start().store().find("finance.finance_bill", "order_sn", sn[0]).get("id").getAsString();
        // Pays the order's bill directly through the API with the same SDK method, and expects the
        // backend to refuse it because the bill is already settled.
        JsonObject again = Accounts.post("v3/order.order/pay", "{\"bill_id\":\"" + bill + "\",\"type\":\"online\",\"method\":\"sanxiapay_sdk\"}", buyer);
        assertEquals("该账单当前不能支付", again.get("message").getAsString());
    }

    @Test
    public void weChatPaymentIsAnsweredUnpaid() throws Exception {
        String[] sn = new String[1];
        toPay(sn);
        Dialog methods = ShadowDialog.getLatestDialog();
        methods.findViewById(R.id.tv_wxpay).performClick();
        methods.findViewById(R.id.btn_publish).performClick();
        Intent next = Wallet.next();
        assertEquals(SurePayOrderActivity.class.getName(), next.getComponent().getClassName());
        // The WeChat screen starts, gets an unpaid answer, shows its failure toast and finishes on
        // its own, with no input from the test.
        Activity wx = Screens.start(next);
        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(wx.isFinishing());
        assertEquals("待付款", Trade.status(sn[0]));
    }

    @Test
    public void paysCashAndWaitsForTheSellersConfirm() throws Exception {
        String[] sn = new String[1];
        Activity list = toPay(sn);
        Dialog methods = ShadowDialog.getLatestDialog();
        methods.findViewById(R.id.tv_cashpay).performClick();
        methods.findViewById(R.id.btn_publish).performClick();
        // Paying cash needs no extra screen: the dialog's publish call alone records it, and the
        // toast is polled because that call is asynchronous.
        Screens.waitFor(() -> ShadowToast.showedToast("支付成功！"), 5000);
        assertFalse(methods.isShowing());
        // A cash payment moves the order to 待收款 rather than settling it, since the seller still
        // has to confirm receipt of the money.
        assertEquals("待收款", Trade.status(sn[0]));
        RecyclerView rows = list.findViewById(R.id.mRvOrderList);
        Screens.waitFor(() -> Sellers.find(rows, sn[0]) == null, 5000);
    }

    @Test
    public void unpaidAlipayCanBeSettledInCashOnThePayScreen() throws Exception {
        String[] sn = new String[1];
        toPay(sn);
        Dialog methods = ShadowDialog.getLatestDialog();
        methods.findViewById(R.id.tv_alipay).performClick();
        methods.findViewById(R.id.btn_publish).performClick();
        Activity pay = Screens.start(Wallet.next());
        // Alipay answered unpaid: the screen stays with the amount due
        assertFalse(pay.isFinishing());
        EditText amount = pay.findViewById(R.id.tv_amount);
        assertEquals("80.00", amount.getText().toString());
        // Switches the screen to cash before the amounts are typed.
        pay.findViewById(R.id.ll_xianjin).performClick();
        amount.setText("90");
        // 90 exceeds the 80.00 due, so payment is refused with a toast and the screen stays open.
        pay.findViewById(R.id.btnPay).performClick();
        assertEquals("你输入的金额大于实际需付款金额！", ShadowToast.getTextOfLatestToast());
        amount.setText("80");
        // Exactly the amount due is accepted; the screen then finishes and the order moves to 待收款.
        pay.findViewById(R.id.btnPay).performClick();
        Screens.waitFor(pay::isFinishing, 5000);
        assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("待收款", Trade.status(sn[0]));
    }

    @Test
    public void offersOnlyTheChannelsTheSellerOpened() throws Exception {
        String[] sn = new String[1];
        toPay(sn);
        Dialog methods = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, methods.findViewById(R.id.ll_sxfpay).getVisibility());
        assertEquals(View.VISIBLE, methods.findViewById(R.id.ll_weixin).getVisibility());
        assertEquals(View.GONE, methods.findViewById(R.id.ll_icbc_pay).getVisibility());
        // Dismissed so that the second dialog below can be told apart from this one.
        methods.dismiss();

        // a seller with no online payment set up: only cash and transfer are offered
        String plain = Trade.customer("13900073003", "散户老王", "company_seller");
        String other = Trade.submittedOrder(buyer, Trade.product(plain, "干辣椒", "12.00", "斤"), "1");
        Trade.sellerConfirms(plain, other);
        // No Trade.use is needed here because toPay already made the buyer the current user.
        Activity list = Screens.start(new Intent(RuntimeEnvironment.getApplication(), OrderStateListActivity.class)
                .putExtra("order_type", 1).putExtra("state", "3").putExtra("stateName", "待支付"));
        RecyclerView rows = list.findViewById(R.id.mRvOrderList);
        Screens.waitFor(() -> Sellers.find(rows, other) != null, 5000);
        Trade.clickRow(rows, other, R.id.ll_state_btn1);
        // Waits for a dialog other than the dismissed one, compared by identity, that is actually
        // showing.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != methods && ShadowDialog.getLatestDialog().isShowing(), 5000);
        Dialog offline = ShadowDialog.getLatestDialog();
        // The whole online-payment section is hidden for this seller, while the cash option stays
        // visible.
        assertEquals(View.GONE, offline.findViewById(R.id.ll_paytop).getVisibility());
        assertEquals(View.VISIBLE, offline.findViewById(R.id.tv_cashpay).getVisibility());
    }
}
