/*
 * Robolectric tests of the seller's side of orders: MyOrderListActivity opened at index 0, plus
 * OrderStateListActivity with order_type 2 for the chat check. salesList makes the seller current,
 * opens the list and waits for the given order's row; each test then drives a row's state buttons
 * and dialogs and reads the result back from the backend. The state chain covered runs from
 * confirming quantity and freight, through cancel, cash receipt and shipping, to completion, with
 * the buyer's steps made directly through the API.
 */
package com.torroren.android.order;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.main.mvp.ui.activity.MyOrderListActivity;
import com.torroren.android.main.mvp.ui.activity.OrderStateListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The seller's order list (MyOrderListActivity, one OrderStateFragment per state). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Trade.TALL_SCREEN)
public class SalesOrdersTest {
    private static String buyer;
    private static JsonObject sku;

    /**
     * The seller's token is not kept; the tests that need it again get it through Trade.token.
     */
    @BeforeClass
    public static void parties() throws Exception {
        Backend.start();
        sku = Trade.product(Trade.customer("13900072001", "山城农场", "company_seller"), "土鸡蛋", "2.50", "个");
        Accounts.signUp("13900072003", Trade.PASSWORD);                    // a user with no company: the buyer's user and company ids differ
        buyer = Trade.customer("13900072002", "老街饭店", "purchaser");
    }

    private static RecyclerView salesList(String sn) throws Exception {
        Trade.use("13900072001");
        Activity a = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MyOrderListActivity.class).putExtra("index", 0));
        RecyclerView all = a.findViewById(R.id.mRvOrderList);
        Screens.waitFor(() -> Sellers.find(all, sn) != null, 5000);
        return all;
    }

    /**
     * Confirming takes a changed quantity and a freight charge: 36 × 2.50 = 90.00 plus 10 freight
     * gives the 100.00 checked as real_amount.
     */
    @Test
    public void sellerConfirmsQuantityAndFreight() throws Exception {
        String sn = Trade.submittedOrder(buyer, sku, "40");
        RecyclerView all = salesList(sn);
        Trade.clickRow(all, sn, R.id.ll_state_btn1);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_num)).setText("36");
        ((EditText) sheet.findViewById(R.id.et_logistics)).setText("10");
        sheet.findViewById(R.id.tv_push_bt).performClick();
        Screens.waitFor(() -> ShadowToast.showedToast("订单确认成功！"), 5000);
        assertEquals("待付款", Trade.status(sn));
        assertEquals("100.00", Trade.order(sn).get("real_amount").getAsString());
        // The row's state text shows 待付款 only once the list has reloaded after the confirm.
        Screens.waitFor(() -> Sellers.find(all, "待付款") != null, 5000);
    }

    @Test
    public void sellerChatsWithTheBuyerFromARow() throws Exception {
        String sn = Trade.submittedOrder(buyer, sku, "12");
        RecyclerView all = salesList(sn);
        // The chat target is expected to be the buyer's user id, not its company id.
        String buyerUser = Trade.order(sn).get("user_id").getAsString();
        // The chat button acts only with this static set, so it is set for the two clicks and put
        // back to -1 afterwards.
        CommDateGlobal.sellerStatus = 1;                                    // as the Me tab reads the approved application
        Trade.clickRow(all, sn, R.id.iv_chat);
        // The chat screen opens by an intent whose data URI carries the target as targetId.
        assertEquals(buyerUser, Screens.nextStarted().getData().getQueryParameter("targetId"));
        // The same chat button is checked on the seller's order_type 2 list as well.
        RecyclerView state = Screens.start(new Intent(RuntimeEnvironment.getApplication(), OrderStateListActivity.class)
                .putExtra("order_type", 2).putExtra("state", "").putExtra("stateName", "全部订单")).findViewById(R.id.mRvOrderList);
        Screens.waitFor(() -> Sellers.find(state, sn) != null, 5000);
        Trade.clickRow(state, sn, R.id.iv_chat);
        CommDateGlobal.sellerStatus = -1;
        assertEquals(buyerUser, Screens.nextStarted().getData().getQueryParameter("targetId"));
    }

    @Test
    public void sellerCancelsAnOrder() throws Exception {
        String sn = Trade.submittedOrder(buyer, sku, "10");
        RecyclerView all = salesList(sn);
        Trade.clickRow(all, sn, R.id.ll_state_btn2);
        Trade.confirmDialog();
        Screens.waitFor(() -> ShadowToast.showedToast("订单处理成功！"), 5000);
        assertEquals("已取消", Trade.status(sn));
    }

    @Test
    public void sellerCollectsCashShipsAndCompletes() throws Exception {
        String sn = Trade.submittedOrder(buyer, sku, "20");
        // The seller's token comes from Trade.token because only the product is kept from setup.
        Trade.sellerConfirms(Trade.token("13900072001"), sn);
        String bill = Backend.start().store().find("finance.finance_bill", "order_sn", sn).get("id").getAsString();
        // The buyer pays the bill's full 50.00 (20 × 2.50) in cash through the API, leaving the
        // order for the seller to confirm receipt of the money.
        Accounts.post("v3/order.order/pay", "{\"bill_id\":\"" + bill + "\",\"type\":\"offline\",\"method\":\"cash\",\"amount\":\"50.00\"}", buyer);
        RecyclerView all = salesList(sn);

        Trade.clickRow(all, sn, R.id.ll_state_btn1);                       // 确认收款
        Trade.confirmDialog();
        // Both the toast and the 立即发货 button are awaited, so the next click on the first button
        // ships and does not repeat the collection.
        Screens.waitFor(() -> ShadowToast.showedToast("订单收款成功！") && Sellers.find(all, "立即发货") != null, 5000);
        assertEquals("待发货", Trade.status(sn));
        // Confirming receipt records the paid 50.00 as already_price on the bill.
        assertEquals("50.00", Backend.start().store().get("finance.finance_bill", bill).get("already_price").getAsString());

        Trade.clickRow(all, sn, R.id.ll_state_btn1);                       // 立即发货
        Trade.confirmDialog();
        Screens.waitFor(() -> ShadowToast.showedToast("订单处理成功！"), 5000);
        assertEquals("待收货", Trade.status(sn));

        // The buyer confirms receipt through the API; the list is then reopened, because the open
        // one does not show this change.
        Accounts.post("v3/order/order/receipt", "{\"order_sn\":\"" + sn + "\"}", buyer);
        RecyclerView again = salesList(sn);
        Trade.clickRow(again, sn, R.id.ll_state_btn1);                     // 订单完成
        Trade.confirmDialog();
        // Completion is checked by polling the backend state, not a toast.
        Screens.waitFor(() -> "已完成".equals(Trade.status(sn)), 5000);
    }
}
