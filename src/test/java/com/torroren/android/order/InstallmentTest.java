/*
 * Checks orders paid in installments, from both the buyer's and the seller's side. The class
 * creates a seller, a product and a buyer once. Each test then places and confirms its own
 * installment order, so the tests do not depend on each other. page finds the installment list by
 * its state argument, and text reads a field from that list. The buyer test pays the first
 * installment in cash through the screens. The seller test pays it through the backend and
 * confirms the payment, then checks the stored bill.
 */
package com.torroren.android.order;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.main.mvp.ui.activity.InstallmentActivity;
import com.torroren.android.main.mvp.ui.activity.MyOrderListActivity;
import com.torroren.android.main.mvp.ui.activity.OrderStateListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Orders paid in installments (pay type 4): the buyer pays one installment, the seller confirms it (InstallmentActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Trade.TALL_SCREEN)
public class InstallmentTest {
    /**
     * Two installments of 60 and 40 on set dates. They add up to the order total of 100.00, which
     * is 10 units at 10.00.
     */
    private static final String PLAN = "[{\"agree_time\":\"2027-01-31\",\"price\":\"60\"},{\"agree_time\":\"2027-02-28\",\"price\":\"40\"}]";
    private static String seller, buyer;
    private static JsonObject sku;

    @BeforeClass
    public static void parties() throws Exception {
        Backend.start();
        seller = Trade.customer("13900077001", "荣昌猪场", "company_seller");
        sku = Trade.product(seller, "白条猪肉", "10.00", "斤");
        buyer = Trade.customer("13900077002", "九龙坡食堂", "purchaser");
    }

    /** An installment order of 100.00 (60 + 40) that the seller has confirmed. */
    private static String installmentOrder() throws Exception {
        // Pay type 4 selects installment payment, and PLAN is the installment schedule sent with
        // the order.
        String sn = Trade.submittedOrder(buyer, sku, "10", 4, PLAN);
        Trade.sellerConfirms(seller, sn);
        return sn;
    }

    /** The installment list of the page whose state argument is given. */
    private static Fragment page(FragmentActivity a, String state) {
        // Matches on the state argument. The tests use 0 for the buyer's to-pay page and 1 for the
        // seller's collection page.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (state.equals(f.getArguments().getString("state"))) {
                return f;
            }
        }
        // Fails the test when no fragment carries the requested state.
        throw new AssertionError("no page " + state);
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void buyerPaysTheFirstInstallmentInCash() throws Exception {
        String sn = installmentOrder();
        Trade.use("13900077002");
        // State 3, labelled 待支付, lists the orders waiting for payment.
        RecyclerView orders = Screens.start(new Intent(RuntimeEnvironment.getApplication(), OrderStateListActivity.class)
                .putExtra("order_type", 1).putExtra("state", "3").putExtra("stateName", "待支付")).findViewById(R.id.mRvOrderList);
        Screens.waitFor(() -> Sellers.find(orders, sn) != null, 5000);
        // The first state button on the order's row must start InstallmentActivity.
        Trade.clickRow(orders, sn, R.id.ll_state_btn1);
        Intent next = Screens.nextStarted();
        assertEquals(InstallmentActivity.class.getName(), next.getComponent().getClassName());

        FragmentActivity a = (FragmentActivity) Screens.start(next);
        Fragment toPay = page(a, "0");
        RecyclerView stages = toPay.getView().findViewById(R.id.mRvMemberList);
        Screens.waitFor(() -> Sellers.find(stages, "第 2 期") != null, 5000);
        // Before any payment, 0 installments are paid and 2 remain.
        assertEquals("已还0期  剩余 2 期未还", text(toPay, R.id.tv_paied));
        // Picking the second installment first is refused, because installments must be handled in
        // order.
        Trade.clickRow(stages, "第 2 期", R.id.ll_item_layout);
        assertEquals("请按顺序依次操作", ShadowToast.getTextOfLatestToast());
        Trade.clickRow(stages, "第 1 期", R.id.ll_item_layout);
        // Selecting installment 1 shows its 60.00 amount to pay.
        assertEquals("￥60.00", text(toPay, R.id.tv_should_pay));

        toPay.getView().findViewById(R.id.btn_commit).performClick();
        Dialog methods = Trade.shownDialog();
        // Cash payment is chosen first, then the dialog's publish button sends it.
        methods.findViewById(R.id.tv_cashpay).performClick();
        methods.findViewById(R.id.btn_publish).performClick();
        // Both the success toast and the updated count must appear. After one of two installments,
        // 1 remains.
        Screens.waitFor(() -> ShadowToast.showedToast("支付成功！") && text(toPay, R.id.tv_paied).equals("已还1期  剩余 1 期未还"), 5000);
        // With one installment still unpaid, the order stays in the 待付款 state.
        assertEquals("待付款", Trade.status(sn));
    }

    @Test
    public void sellerConfirmsThePaidInstallment() throws Exception {
        String sn = installmentOrder();
        // The buyer's first installment is paid through the backend, so only the seller's side is
        // driven through the screens.
        Trade.payCash(buyer, sn);
        Trade.use("13900077001");
        RecyclerView orders = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MyOrderListActivity.class).putExtra("index", 0))
                .findViewById(R.id.mRvOrderList);
        Screens.waitFor(() -> Sellers.find(orders, sn) != null, 5000);
        Trade.clickRow(orders, sn, R.id.ll_state_btn1);                     // 去 收 款

        FragmentActivity a = (FragmentActivity) Screens.start(Screens.nextStarted());
        // State 1 is the page of installments the seller can collect.
        Fragment collectable = page(a, "1");
        RecyclerView stages = collectable.getView().findViewById(R.id.mRvMemberList);
        Screens.waitFor(() -> Sellers.find(stages, "第 1 期") != null, 5000);
        Trade.clickRow(stages, "第 1 期", R.id.ll_item_layout);
        collectable.getView().findViewById(R.id.btn_commit).performClick();
        // Confirming moves the count to 1 collected and 1 remaining.
        Screens.waitFor(() -> text(collectable, R.id.tv_paied).equals("已收款1期  剩余 1 期未收款"), 5000);
        // The bill's already_price records the 60.00 of the first installment.
        assertEquals("60.00", Backend.start().store().find("finance.finance_bill", "order_sn", sn).get("already_price").getAsString());
    }
}
