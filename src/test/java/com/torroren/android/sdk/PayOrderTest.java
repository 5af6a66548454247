/*
 * Robolectric tests that pay orders through the SDK screens against the backend started once for
 * the class. PaymentGateway test hooks decide whether a payment succeeds, supply the SMS code and
 * coupons, and report the traded amount. The helpers chain in order: member seeds an order of 30
 * and a member with one signed card bound to the openid. payDetails enters the SDK for the order
 * and waits for that card to be listed, and passwordScreen picks the card and opens the password
 * screen. confirm requests the SMS code and submits it, then returns the result screen. Whatever
 * the SDK reports to the host callback is collected in results.
 */
package com.torroren.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.sxpay.PayDetailFragment;
import com.mirolio.sxsdk.sxpay.PayPsdCodeFragment;
import com.mirolio.sxsdk.sxpay.PayResultFragment;
import com.torroren.android.Backend;
import com.torroren.android.Screens;
import com.torroren.android.Wallet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.server.PaymentGateway;

/** Paying an order with a signed card: pay details and coupon, SMS code and pay password, the result the host app hears. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {
    /**
     * Collects each result the SDK hands to the host callback passed to Wallet.enter. JUnit builds
     * a fresh instance for every test, so each test starts with an empty list.
     */
    private final List<String> results = new ArrayList<>();

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void cardPaymentIsAnsweredUnpaid() throws Exception {
        // The gateway is not told to succeed here, so the payment is answered as unpaid.
        Activity result = pay("13800085001", "OPEN-PY-1", "T8-PY-1");
        assertEquals("支付失败", ((TextView) result.findViewById(R.id.pay_result_tv)).getText().toString());
        assertEquals("交易未成功，请稍后重试", ((TextView) result.findViewById(R.id.pay_result_cause_tv)).getText().toString());
        // 30.00元 is the order amount of 30 that member seeds, shown with two decimals.
        assertEquals("30.00元", ((TextView) result.findViewById(R.id.pay_result_money_tv)).getText().toString());
        result.findViewById(R.id.pay_result_btn).performClick();
        // Pressing the result button hands "fail" to the host callback.
        assertEquals("[fail]", results.toString());
    }

    @Test
    public void paidOrderReportsSuccessAndCannotBePaidAgain() throws Exception {
        // The success switch is static gateway state, so the finally block turns it off again even
        // if pay throws; later tests then still get unpaid answers.
        PaymentGateway.setPaymentsSucceedForTest(true);
        Activity result;
        try {
            result = pay("13800085002", "OPEN-PY-2", "T8-PY-2");
        } finally {
            PaymentGateway.setPaymentsSucceedForTest(false);
        }
        assertEquals("支付成功", ((TextView) result.findViewById(R.id.pay_result_tv)).getText().toString());
        result.findViewById(R.id.pay_result_btn).performClick();
        assertEquals("[success]", results.toString());

        // Entering again with the same, now paid, order is answered with the already-paid dialog.
        Screens.start(Wallet.enter(result, "OPEN-PY-2", "T8-PY-2", results::add));
        assertEquals("订单已支付", Wallet.waitDialog());
    }

    @Test
    public void paymentRefusesMissingFundsCodeAndWrongPassword() throws Exception {
        Wallet.order("T8-PY-3", "30");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The first entry has no order number, so the member can be registered and bound before
        // the order is opened.
        Wallet.enter(host, "OPEN-PY-3", "", r -> { });
        Wallet.member(host, "13800085003", "135790", "abc12345");
        Wallet.bind(host, "OPEN-PY-3");
        Activity detail = Screens.start(Wallet.enter(host, "OPEN-PY-3", "T8-PY-3", results::add));
        TextView price = detail.findViewById(R.id.pay_order_price_tv);
        Screens.waitFor(() -> price.getText().length() > 0, 10000);
        // With no card signed yet, the electronic account row is chosen, and the pay button is
        // answered with the balance dialog.
        detail.findViewById(R.id.pay_detail_acc_rel).performClick();
        detail.findViewById(R.id.pay_detail_btn).performClick();
        assertEquals("请检查电子账户余额是否充足", Wallet.dialogText());

        // A card is signed now and a new pay details screen is opened, because payDetails waits
        // for a card list holding exactly that one card.
        Wallet.addCard(host, Wallet.card("622202100000503"), true);
        // 135790 is the pay password the member was registered with, while abc12345 is the login
        // password; the code typed next was never requested.
        ActivityController<PayPsdCodeFragment> psd = passwordScreen(payDetails("OPEN-PY-3", "T8-PY-3"));
        ((EditText) psd.get().findViewById(R.id.pay_psd_password_edt)).setText("135790");
        ((EditText) psd.get().findViewById(R.id.pay_psd_code_edt)).setText("123456");
        psd.get().findViewById(R.id.pay_psd_btn).performClick();
        // The refusal comes at once, on the device, because no SMS code has been requested yet.
        assertEquals("请获取短信验证码", Wallet.dialogText());

        // The reset lets waitDialog wait for the server's answer instead of finding the dialog
        // left by the previous check.
        ShadowDialog.reset();
        TextView getCode = psd.get().findViewById(R.id.pay_psd_getcode_tv);
        getCode.performClick();
        // The get-code control turns disabled once the request has gone out; lastSmsCodeForTest
        // then yields the code the gateway issued.
        Screens.waitFor(() -> !getCode.isEnabled(), 10000);
        ((EditText) psd.get().findViewById(R.id.pay_psd_code_edt)).setText(PaymentGateway.lastSmsCodeForTest());
        ((EditText) psd.get().findViewById(R.id.pay_psd_password_edt)).setText("135799");
        // 135799 differs from the registered 135790 only in its last digit.
        psd.get().findViewById(R.id.pay_psd_btn).performClick();
        assertEquals("支付密码错误", Wallet.waitDialog());
        // After a wrong password the pay button is enabled again, so the member can retry.
        assertTrue(psd.get().findViewById(R.id.pay_psd_btn).isEnabled());
        // The screen was built with a controller, so it is torn down here by hand.
        psd.destroy();
    }

    @Test
    public void chosenCouponIsTakenOffTheAmount() throws Exception {
        String member = member("13800085004", "OPEN-PY-4", "T8-PY-4");
        // The member gets two coupons before the pay details open.
        PaymentGateway.addCouponForTest(member, "满20减10", "10", "20");
        PaymentGateway.addCouponForTest(member, "立减5元", "5", "0");
        Activity pay = payDetails("OPEN-PY-4", "T8-PY-4");
        TextView actual = pay.findViewById(R.id.tv_pay_actual_value);
        // The actual amount first settles at 20.00, that is the order's 30 less the 10-off coupon,
        // which is applied before any choice is made.
        Screens.waitFor(() -> "20.00元".equals(actual.getText().toString()), 10000);
        pay.findViewById(R.id.rlBtn_coupon).performClick();
        Intent chooser = Wallet.next();
        Activity choose = Screens.start(chooser);
        ListView coupons = choose.findViewById(R.id.listview);
        assertEquals(2, coupons.getAdapter().getCount());
        // Picking the second row swaps in the 5-off coupon.
        coupons.performItemClick(null, 1, 1);
        // Robolectric does not pass the chooser's result back by itself, so receiveResult hands
        // its code and Intent to the pay screen; 30 less 5 gives 25.00.
        shadowOf(pay).receiveResult(chooser, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("25.00元", actual.getText().toString());
        ActivityController<PayPsdCodeFragment> psd = passwordScreen(pay);
        assertEquals("25.00元", ((TextView) psd.get().findViewById(R.id.pay_psd_price_tv)).getText().toString());
        Activity result = confirm(psd);
        assertEquals("25.00元", ((TextView) result.findViewById(R.id.pay_result_money_tv)).getText().toString());
        // The gateway's record shows that the discounted 25.00 was actually traded, not just
        // displayed.
        assertEquals("25.00", PaymentGateway.tradeAmountForTest("T8-PY-4"));
    }

    /** A member with a signed card pays the order from GoSxPlugin on; returns the result screen. */
    private Activity pay(String phone, String openid, String orderNo) throws Exception {
        member(phone, openid, orderNo);
        // The steps run in order: seed, enter the SDK and wait for the card, pick the card, then
        // confirm.
        return confirm(passwordScreen(payDetails(openid, orderNo)));
    }

    /** An order of 30 and a member with a signed card, bound to the openid; returns the member number. */
    private static String member(String phone, String openid, String orderNo) throws Exception {
        // Every order made through this helper is worth 30.
        Wallet.order(orderNo, "30");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Entering with an empty order number opens the SDK session without an order, so the
        // member can be registered and bound.
        Wallet.enter(host, openid, "", r -> { });
        String member = Wallet.member(host, phone, "135790", "abc12345");
        Wallet.bind(host, openid);
        // The card number ends with the phone's digits from index 8 onward, so each test gets its
        // own card; for example, 13800085004 gives 622202100000004.
        Wallet.addCard(host, Wallet.card("622202100000" + phone.substring(8)), true);
        return member;
    }

    /** Gets the SMS code and pays with it and the pay password; returns the result screen. */
    private Activity confirm(ActivityController<PayPsdCodeFragment> psd) throws Exception {
        TextView getCode = psd.get().findViewById(R.id.pay_psd_getcode_tv);
        getCode.performClick();
        // The wait lasts up to 10 seconds, until the code request has been sent.
        Screens.waitFor(() -> !getCode.isEnabled(), 10000);
        ((EditText) psd.get().findViewById(R.id.pay_psd_code_edt)).setText(PaymentGateway.lastSmsCodeForTest());
        ((EditText) psd.get().findViewById(R.id.pay_psd_password_edt)).setText("135790");
        psd.get().findViewById(R.id.pay_psd_btn).performClick();
        // Submitting asks for the result screen, which is checked before it is started.
        Intent resultIntent = Wallet.next();
        assertEquals(PayResultFragment.class.getName(), resultIntent.getComponent().getClassName());
        // The password screen is destroyed before the result screen starts.
        psd.destroy();
        return Screens.start(resultIntent);
    }

    /** GoSxPlugin for the bound member's order: the pay details, once the card is listed. */
    private Activity payDetails(String openid, String orderNo) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent detail = Wallet.enter(host, openid, orderNo, results::add);
        assertEquals(PayDetailFragment.class.getName(), detail.getComponent().getClassName());
        Activity pay = Screens.start(detail);
        GridView cards = pay.findViewById(R.id.pay_banklist_listv);
        // The card list is filled after the screen starts, so the test waits up to 10 seconds for
        // its adapter to hold exactly one card.
        Screens.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 1, 10000);
        return pay;
    }

    /** The card chosen on the pay details, on to the password screen. */
    private ActivityController<PayPsdCodeFragment> passwordScreen(Activity pay) throws Exception {
        ((GridView) pay.findViewById(R.id.pay_banklist_listv)).performItemClick(null, 0, 0);
        pay.findViewById(R.id.pay_detail_btn).performClick();
        Intent psdIntent = Wallet.next();
        assertEquals(PayPsdCodeFragment.class.getName(), psdIntent.getComponent().getClassName());
        // The screen is built with a controller rather than Screens.start, so that confirm, or the
        // test, can destroy it afterwards.
        return Robolectric.buildActivity(PayPsdCodeFragment.class, psdIntent).setup();
    }
}
