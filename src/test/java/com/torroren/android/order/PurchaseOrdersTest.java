/*
 * Robolectric tests of the buyer's order lists in OrderStateListActivity, where each row's state
 * buttons call the order actions for the order's current state. Each test moves its orders into
 * the needed state through Trade helpers that act as the seller or buyer against the backend, then
 * opens a list through purchases and clicks the row's buttons. The checks read order states back
 * from the backend and cover confirming receipt, submitting and deleting drafts, seeing only the
 * buyer's own orders, and the server's refusal when an order has changed since the list was shown.
 */
package com.torroren.android.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.main.mvp.ui.activity.OrderStateListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The buyer's orders by state (OrderStateListActivity, as the 我的 page's order cells open it). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Trade.TALL_SCREEN)
public class PurchaseOrdersTest {
    private static String seller, buyer;
    private static JsonObject sku;

    /**
     * One seller, product and buyer shared by all tests; each test makes its own orders.
     */
    @BeforeClass
    public static void parties() throws Exception {
        Backend.start();
        seller = Trade.customer("13900074001", "巫山脆李园", "company_seller");
        sku = Trade.product(seller, "脆李", "8.00", "斤");
        buyer = Trade.customer("13900074002", "鲜果连锁", "purchaser");
    }

    /**
     * Switches the session to the buyer before every list, since helpers such as Trade.customer
     * may leave another user current; the list is returned only after the given order's row has
     * loaded.
     */
    private static RecyclerView purchases(String state, String stateName, String sn) throws Exception {
        Trade.use("13900074002");
        Activity a = Screens.start(new Intent(RuntimeEnvironment.getApplication(), OrderStateListActivity.class)
                .putExtra("order_type", 1).putExtra("state", state).putExtra("stateName", stateName));
        RecyclerView rows = a.findViewById(R.id.mRvOrderList);
        Screens.waitFor(() -> Sellers.find(rows, sn) != null, 5000);
        return rows;
    }

    @Test
    public void buyerConfirmsReceipt() throws Exception {
        String sn = Trade.submittedOrder(buyer, sku, "5");
        Trade.sellerConfirms(seller, sn);
        // Confirmed, paid in cash, payment confirmed and shipped: the chain needed before the
        // order shows on the 待收货 list, opened with state "7".
        Trade.payCash(buyer, sn);
        Trade.act(seller, "confirm_payment", sn);
        Trade.act(seller, "delivery", sn);
        RecyclerView rows = purchases("7", "待收货", sn);
        Trade.clickRow(rows, sn, R.id.ll_state_btn1);
        Screens.waitFor(() -> ShadowToast.showedToast("收货成功！"), 5000);
        // Confirming receipt moves the order to 待完成, and the row then leaves the 待收货 list after
        // its reload.
        assertEquals("待完成", Trade.status(sn));
        Screens.waitFor(() -> Sellers.find(rows, sn) == null, 5000);
    }

    @Test
    public void buyerSubmitsOrDeletesDrafts() throws Exception {
        String kept = Trade.draft(buyer, sku, "3");
        String dropped = Trade.draft(buyer, sku, "3");
        RecyclerView rows = purchases("", "全部订单", kept);
        // On a draft row the first button submits and the second deletes, and both ask for
        // confirmation in a dialog first.
        Trade.clickRow(rows, kept, R.id.ll_state_btn1);                    // 提交订单
        Trade.confirmDialog();
        Screens.waitFor(() -> ShadowToast.showedToast("订单提交成功！"), 5000);
        assertEquals("待卖家确认", Trade.status(kept));

        Trade.clickRow(rows, dropped, R.id.ll_state_btn2);                 // 删除订单
        Trade.confirmDialog();
        Screens.waitFor(() -> ShadowToast.showedToast("订单删除成功！"), 5000);
        // A deleted draft is gone from the backend, not just marked.
        assertNull(Trade.order(dropped));
    }

    @Test
    public void showsOnlyOwnOrdersAndRefusesStaleActions() throws Exception {
        String mine = Trade.draft(buyer, sku, "3");
        // A second buyer's order on the same product must not appear in this buyer's 全部订单 list.
        String other = Trade.submittedOrder(Trade.customer("13900074003", "别家饭馆", "purchaser"), sku, "1");
        RecyclerView rows = purchases("", "全部订单", mine);
        assertNull(Sellers.find(rows, other));

        // the order was cancelled elsewhere after the list was shown: the server's refusal is what the buyer sees
        Trade.act(buyer, "cancel", mine);
        Trade.clickRow(rows, mine, R.id.ll_state_btn1);
        Trade.confirmDialog();
        Screens.waitFor(() -> ShadowToast.showedToast("订单当前状态不能进行该操作"), 5000);
        assertEquals("已取消", Trade.status(mine));
        // The other buyer's order is untouched by any of this.
        assertNotNull(Trade.order(other));
    }
}
