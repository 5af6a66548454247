/*
 * Checks the payment SDK's account menu and the screens it opens, setting balances and coupons
 * through PaymentGateway's test setters. The menu helper takes one openid through check-in, member
 * registration and binding, so the second check-in returns the menu intent; each test passes its
 * own phone and openid. Screens the menu opens are read from Wallet.next() and started by hand.
 * The two payment-code tests build QRcodePayActivity directly and destroy it at the end; the
 * second points the SDK's static gateway URL at a local socket and restores it in finally.
 */
package com.torroren.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.activity.MoneyDetailActivity;
import com.mirolio.sxsdk.activity.QRcodePayActivity;
import com.mirolio.sxsdk.activity.SxSdkMenuActivity;
import com.mirolio.sxsdk.mycoupon.MyCouponActivity;
import com.mirolio.sxsdk.ui.activity.coupon.HistoryCouponActivity;
import com.mirolio.sxsdk.ui.activity.coupon.MineCouponActivity;
import com.mirolio.sxsdk.utils.SXAppClient;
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

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

import standin.server.PaymentGateway;

/** The account menu a bound member gets without an order: assets and balance, coupons, the payment code. */
@RunWith(RobolectricTestRunner.class)
public class AccountMenuTest {

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void menuShowsAssetsAndBalanceDetails() throws Exception {
        Activity menu = menu("13800088001", "OPEN-AM-1");
        // A new member starts at 0.00; the balance is set only after the menu shows, so the detail
        // screen must read it anew.
        assertEquals("0.00", ((TextView) menu.findViewById(R.id.menu_total_money_tv)).getText().toString());
        // The balance is keyed by SXAppClient.MEMBERNO as it stands after menu() returns.
        PaymentGateway.setBalanceForTest(SXAppClient.MEMBERNO, "123.45");
        menu.findViewById(R.id.menu_balance_rel).performClick();
        Intent detail = Wallet.next();
        assertEquals(MoneyDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity money = Screens.start(detail);
        assertEquals("123.45", ((TextView) money.findViewById(R.id.money_detail_balance_tv)).getText().toString());
        // With no other funds, balance and total must both read 123.45.
        assertEquals("123.45", ((TextView) money.findViewById(R.id.money_detail_total_tv)).getText().toString());
    }

    @Test
    public void couponListsShowTheStoredCoupon() throws Exception {
        Activity menu = menu("13800088002", "OPEN-AM-2");
        // One coupon for the member; the grid, the mine list and the history list are then
        // expected to hold 1, 1 and 0.
        PaymentGateway.addCouponForTest(SXAppClient.MEMBERNO, "立减5元", "5", "0");
        menu.findViewById(R.id.menu_mycard_rel).performClick();
        Activity cards = Screens.start(Wallet.next());
        assertTrue(cards instanceof MyCouponActivity);
        GridView all = cards.findViewById(R.id.coupon_my_gridv);
        // The grid's adapter is set only once loading ends, so a null adapter is polled past too.
        Screens.waitFor(() -> all.getAdapter() != null && all.getAdapter().getCount() == 1, 10000);

        menu.findViewById(R.id.menu_coupon_rel).performClick();
        Activity mine = Screens.start(Wallet.next());
        assertTrue(mine instanceof MineCouponActivity);
        loaded(mine, 1);
        // The title bar's right control opens the history list, which must not hold the new
        // coupon.
        mine.findViewById(R.id.all_title_right).performClick();
        Activity history = Screens.start(Wallet.next());
        assertTrue(history instanceof HistoryCouponActivity);
        loaded(history, 0);
    }

    @Test
    public void paymentCodeIsIssuedAndShown() throws Exception {
        menu("13800088003", "OPEN-AM-3");
        ActivityController<QRcodePayActivity> qr = Robolectric.buildActivity(QRcodePayActivity.class).setup();
        TextView code = qr.get().findViewById(R.id.qrcode_pay_code_tv);
        ImageView image = qr.get().findViewById(R.id.qrcode_pay_img);
        Screens.waitFor(() -> code.getText().length() > 0 && image.getDrawable() != null, 10000);
        // The code must be 18 characters, 28 and then 16 digits; the code itself is the assert
        // message on failure.
        assertTrue(code.getText().toString(), code.getText().toString().matches("28\\d{16}"));
        // Drives the screen through onDestroy before the test ends.
        qr.destroy();
    }

    @Test
    public void paymentCodePollingWaitsAfterAFailedQuery() throws Exception {
        menu("13800088004", "OPEN-AM-4");
        AtomicInteger queries = new AtomicInteger();
        // HTTPURL is a static of the SDK, so it is saved here and put back in finally whatever the
        // test's outcome.
        String gateway = SXAppClient.HTTPURL;
        // Port 0 takes any free port on loopback, with a backlog of 50.
        try (ServerSocket down = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // a gateway that drops every connection unanswered
            new Thread(() -> {
                // Counts each accepted connection and closes it at once with no reply; once the
                // server socket closes, accept throws and the thread returns.
                while (true) {
                    try (Socket s = down.accept()) {
                        queries.incrementAndGet();
                    } catch (Exception e) {
                        return;
                    }
                }
            }).start();
            SXAppClient.HTTPURL = "http://127.0.0.1:" + down.getLocalPort() + "/";
            // codeStr is given in the 28-and-16-digits form, so the screen queries that code
            // without issuing one.
            ActivityController<QRcodePayActivity> qr = Robolectric.buildActivity(QRcodePayActivity.class,
                    new Intent().putExtra("codeStr", "281234567890123456")).setup();
            Screens.waitFor(() -> queries.get() > 0, 10000);
            // After the first query, waits a further 1500 ms within waitFor's 5000 limit.
            long end = System.currentTimeMillis() + 1500;
            Screens.waitFor(() -> System.currentTimeMillis() > end, 5000);
            // At most 2 queries in that time means the screen waits after a failed query before
            // asking again.
            assertTrue("queries: " + queries.get(), queries.get() <= 2);
            qr.destroy();
        } finally {
            SXAppClient.HTTPURL = gateway;
        }
    }

    /** The list screen asked the gateway, hid its loading dialog and shows that many coupons. */
    private static void loaded(Activity list, int coupons) throws Exception {
        Screens.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The latest dialog is taken as the loading dialog; it must exist and already be
            // dismissed.
            return d != null && !d.isShowing();
        }, 10000);
        ListView rows = list.findViewById(R.id.listview);
        // getCount includes header and footer views, so both are subtracted to leave coupon rows.
        assertEquals(coupons, rows.getAdapter().getCount() - rows.getFooterViewsCount() - rows.getHeaderViewsCount());
    }

    /** A bound member's check-in without an order opens the account menu. */
    private static Activity menu(String phone, String openid) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // First check-in with a callback that ignores its result, then the member is registered
        // and the openid bound; only after binding does the second check-in return the menu
        // intent.
        Wallet.enter(host, openid, "", r -> { });
        Wallet.member(host, phone, "135790", "abc12345");
        Wallet.bind(host, openid);
        Intent menu = Wallet.enter(host, openid, "", r -> { });
        assertEquals(SxSdkMenuActivity.class.getName(), menu.getComponent().getClassName());
        return Screens.start(menu);
    }
}
