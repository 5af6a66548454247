/*
 * Drives the retail order and bill screens of MainRetailActivity against a test backend. Data is
 * made either by API posts with an account's token or by inserting records straight into the
 * store; then the screen is started and its RecyclerViews are polled until rows appear. The page
 * helper finds a tab's fragment, and row clicks and dialog confirms go through shared Trade and
 * Sellers helpers. Shipping is checked end to end, from the delivery dialog to the stored order.
 * The setup shop is shared by several tests, while the two paging tests each make a shop of their
 * own so their row counts hold exactly.
 */
package com.torroren.android.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.main.mvp.ui.activity.MainRetailActivity;
import com.torroren.android.main.mvp.ui.activity.RetailDetailActivity;
import com.torroren.android.main.mvp.ui.fragment.RetailBillFragment;
import com.torroren.android.main.mvp.ui.fragment.RetailOrderFragment;
import com.torroren.android.main.mvp.ui.fragment.RetailOrderStateFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shop's retail orders and bills (MainRetailActivity: RetailOrderStateFragment and RetailBillFragment). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Trade.TALL_SCREEN)
public class RetailTest {
    /**
     * shop holds the token returned for the setup shop and shopId its company id; both are set
     * once in shop() and read by several tests.
     */
    private static String shop, shopId;

    @BeforeClass
    public static void shop() throws Exception {
        Backend.start();
        shop = Trade.customer("13900076001", "渝北生鲜店", "company_seller");
        // The id is read back from the store by the shop's name, so the lookup relies on that name
        // picking out this shop.
        shopId = Backend.start().store().find("custom.custom", "name", "渝北生鲜店").get("id").getAsString();
        // Gives the setup shop a delivery company to choose in the shipping dialog.
        Accounts.post("v3/setting.delivery/create", "{\"name\":\"顺丰速运\",\"code\":\"SF\"}", shop);
    }

    /** A retail order of the shop (retail orders come from the shop's customers, not from this app). */
    private static void retailOrder(String seller, String sn, int state, String stateText) throws Exception {
        // The JSON is built by string concatenation, so sn and stateText must contain no quote,
        // and state goes in as a bare number; every order is priced 12 × 3.00 = 36.00.
        Accounts.post("v3/retail.order/create", "{\"order_sn\":\"" + sn + "\",\"seller_id\":\"" + seller + "\",\"real_price\":\"36.00\",\"real_status\":"
                + state + ",\"status_text\":\"" + stateText + "\",\"sku_info\":[{\"skuname\":\"土豆\",\"sku_price\":\"3.00\",\"buy_nums\":12}]}", shop);
    }

    /**
     * Returns the first top-level fragment of the given type, without looking at orderType;
     * failing that, it looks inside each RetailOrderStateFragment for a child of that type whose
     * order_type argument equals orderType, and throws AssertionError when nothing matches.
     */
    private static <T extends Fragment> T page(FragmentActivity a, Class<T> type, String orderType) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            if (f instanceof RetailOrderStateFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(c) && orderType.equals(c.getArguments().getString("order_type"))) {
                        return type.cast(c);
                    }
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void shipsARetailOrder() throws Exception {
        // One pending order for this shop and one for seller "0"; the second must not appear in
        // this shop's list.
        retailOrder(shopId, "LS-76001", 3, "待发货");
        retailOrder("0", "LS-OTHER", 3, "待发货");
        Trade.use("13900076001");
        FragmentActivity a = (FragmentActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainRetailActivity.class));
        // The order tab is chosen by its order_type argument, compared by the page helper.
        RecyclerView all = page(a, RetailOrderFragment.class, "").getView().findViewById(R.id.mRvmyProductList);
        Screens.waitFor(() -> Sellers.find(all, "待发货") != null, 5000);
        assertNull(Sellers.find(all, "LS-OTHER"));
        // Clicks the first action button of the row showing 待发货, which opens the shipping dialog
        // read below.
        Trade.clickRow(all, "待发货", R.id.ll_state_btn1);

        Dialog deliver = ShadowDialog.getLatestDialog();
        Spinner companies = deliver.findViewById(R.id.spinner);
        // The spinner fills after the dialog opens, so it is polled before the last company in it
        // is chosen.
        Screens.waitFor(() -> companies.getAdapter().getCount() > 0, 5000);
        companies.setSelection(companies.getAdapter().getCount() - 1);
        ((EditText) deliver.findViewById(R.id.et_express_id)).setText("SF1234567890");
        deliver.findViewById(R.id.tv_confirm_bt).performClick();
        // Confirming raises a second prompt, which confirmDialog accepts.
        Trade.confirmDialog();
        Screens.waitFor(() -> ShadowToast.showedToast("订单处理成功"), 5000);
        // Shipping must move status_text from 待发货 to 待收货 and store the tracking number as
        // delivery_sn.
        assertEquals("待收货", Backend.start().store().find("retail.order", "order_sn", "LS-76001").get("status_text").getAsString());
        assertEquals("SF1234567890", Backend.start().store().find("retail.order", "order_sn", "LS-76001").get("delivery_sn").getAsString());
    }

    /** Shipping an order after page 2 has loaded lists the orders again from page 1, not page 2 twice. */
    @Test
    public void shippingAnOrderOfPageTwoListsNoOrderTwice() throws Exception {
        Trade.customer("13900076003", "江北生鲜店", "company_seller");
        String shop2Id = Backend.start().store().find("custom.custom", "name", "江北生鲜店").get("id").getAsString();
        // One pending order, then ten completed ones LS-76301 to LS-763010, 11 in all for this
        // shop; the first page holds 10 and the pending row is expected at position 10, reached
        // only after page 2 loads.
        retailOrder(shop2Id, "LS-76300", 3, "待发货");
        for (int i = 1; i <= 10; i++) {
            retailOrder(shop2Id, "LS-7630" + i, 5, "已完成");
        }
        Trade.use("13900076003");
        FragmentActivity a = (FragmentActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainRetailActivity.class));
        View list = page(a, RetailOrderFragment.class, "").getView();
        RecyclerView all = list.findViewById(R.id.mRvmyProductList);
        Screens.waitFor(() -> all.getAdapter().getItemCount() == 10, 5000);
        // Scrolls to the last row and waits until the list can scroll no further down before
        // pulling up.
        all.scrollToPosition(9);
        Screens.waitFor(() -> !all.canScrollVertically(1), 5000);
        // Pulling up loads page 2, which must add the eleventh row.
        Screens.pull(list.findViewById(R.id.refreshLayout), true);
        Screens.waitFor(() -> all.getAdapter().getItemCount() == 11, 5000);
        all.scrollToPosition(10);
        Screens.waitFor(() -> Sellers.find(all, "待发货") != null, 5000);
        Trade.clickRow(all, "待发货", R.id.ll_state_btn1);

        Dialog deliver = ShadowDialog.getLatestDialog();
        Spinner companies = deliver.findViewById(R.id.spinner);
        Screens.waitFor(() -> companies.getAdapter().getCount() > 0, 5000);
        companies.setSelection(companies.getAdapter().getCount() - 1);
        ((EditText) deliver.findViewById(R.id.et_express_id)).setText("SF1234567891");
        deliver.findViewById(R.id.tv_confirm_bt).performClick();
        Trade.confirmDialog();
        // Waits for the toast and for the count to leave 11; a reload from page 1 gives 10 rows,
        // which the assert then requires, while listing page 2 again gives some other count.
        Screens.waitFor(() -> ShadowToast.showedToast("订单处理成功") && all.getAdapter().getItemCount() != 11, 5000);
        assertEquals(10, all.getAdapter().getItemCount());
    }

    @Test
    public void listsWhatEachCompanyStillOwes() throws Exception {
        String company = Trade.customer("13900076002", "两江食堂", "purchaser");
        String companyId = Backend.start().store().find("custom.custom", "name", "两江食堂").get("id").getAsString();
        // Two pay logs from the canteen to the setup shop: 100.00 − 60.00 = 40.00 and 50.00 −
        // 50.00 = 0.00 still owed, so the bill row must show 40.00.
        for (String[] log : new String[][]{{"LS-76101", "100.00", "60.00"}, {"LS-76102", "50.00", "50.00"}}) {
            Accounts.post("v3/retail.order_pay_log/create", "{\"seller_id\":\"" + shopId + "\",\"company_id\":\"" + companyId + "\",\"order_sn\":\""
                    + log[0] + "\",\"real_amount\":\"" + log[1] + "\",\"paid_amount\":\"" + log[2] + "\",\"username\":\"张会计\"}", company);
        }
        // Switches back to the setup shop, the seller on both logs.
        Trade.use("13900076001");
        FragmentActivity a = (FragmentActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainRetailActivity.class));
        RecyclerView bills = page(a, RetailBillFragment.class, "").getView().findViewById(R.id.mRvmyProductList);
        Screens.waitFor(() -> Sellers.find(bills, "两江食堂") != null, 5000);
        // Reads the first child row, so the canteen's bill is expected at the top of the list.
        assertEquals("40.00", ((TextView) bills.getChildAt(0).findViewById(R.id.tv_bill_count)).getText().toString());
        Trade.clickRow(bills, "两江食堂", R.id.item_layout);

        Intent detail = Screens.nextStarted();
        assertEquals(RetailDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen started from the captured intent must list the company's two pay logs,
        // showing the paid amount as ￥60.00.
        RecyclerView rows = Screens.start(detail).findViewById(R.id.mRvmyProductList);
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 2, 5000);
        assertNotNull(Sellers.find(rows, "LS-76101"));
        assertNotNull(Sellers.find(rows, "￥60.00"));
    }

    /** The bills list shows 10 companies a page; pulling up adds the next page below, none twice. */
    @Test
    public void billsPageOnPullUp() throws Exception {
        Trade.customer("13900076004", "光谷生鲜店", "company_seller");
        String shop3Id = Backend.start().store().find("custom.custom", "name", "光谷生鲜店").get("id").getAsString();
        // Eleven companies, each made directly in the store with one 10.00 pay log to this new
        // shop, so a page of 10 leaves exactly one for page 2.
        for (int i = 1; i <= 11; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("name", "光谷食堂" + i);
            JsonObject log = new JsonObject();
            log.addProperty("seller_id", shop3Id);
            // The company id is taken from the record that insert returns.
            log.add("company_id", Backend.start().store().insert("custom.custom", c).get("id"));
            log.addProperty("real_amount", "10.00");
            log.addProperty("paid_amount", "0.00");
            Backend.start().store().insert("retail.order_pay_log", log);
        }
        Trade.use("13900076004");
        FragmentActivity a = (FragmentActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainRetailActivity.class));
        View list = page(a, RetailBillFragment.class, "").getView();
        RecyclerView bills = list.findViewById(R.id.mRvmyProductList);
        Screens.waitFor(() -> bills.getAdapter().getItemCount() > 0, 5000);
        assertEquals(10, bills.getAdapter().getItemCount());
        bills.scrollToPosition(9);
        Screens.waitFor(() -> !bills.canScrollVertically(1), 5000);
        // Pulling up at the bottom must bring the count to 11: the eleventh company is added below
        // the first ten, with none repeated.
        Screens.pull(list.findViewById(R.id.refreshLayout), true);
        Screens.waitFor(() -> bills.getAdapter().getItemCount() == 11, 5000);
    }
}
