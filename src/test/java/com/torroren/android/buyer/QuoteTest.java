/*
 * Exercises quoting from the supplier side in three tests, each with its own buyer, supplier,
 * category and requirements created over HTTP. A quote runs the same way each time: a row's quote
 * button opens a popup, the product is chosen on a separate picker screen whose result intent is
 * handed back to the hosting activity, quantity and price are typed in, and submitting leads to a
 * request to start the supplier's quote list. Stored quotes are then read from the backend's store
 * and compared with what the screens show. The third test checks that the hall's list is reloaded
 * from its first page after a follow.
 */
package com.torroren.android.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.main.mvp.ui.activity.MainActivity;
import com.torroren.android.main.mvp.ui.activity.MyQuoteListActivity;
import com.torroren.android.main.mvp.ui.activity.QuoteDetailActivity;
import com.torroren.android.main.mvp.ui.activity.SearchSupperMarketActivity;
import com.torroren.android.main.mvp.ui.activity.SelectProductPopActivity;
import com.torroren.android.main.mvp.ui.fragment.MainSuperMarketFragment;
import com.torroren.android.main.mvp.ui.fragment.QuoteStateFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A supplier quotes on a buyer's requirement from the demand hall; the quote shows in its quote list and to the buyer. */
@RunWith(RobolectricTestRunner.class)
public class QuoteTest {

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void supplierQuotesFromTheDemandHall() throws Exception {
        String buyer = Market.account("13930000201", "城西食堂", false).token;
        String category = Market.create("v3/goods.goods_category/create", "{\"name\":\"土豆\",\"pid\":0}", buyer);
        String demand = Market.demand(buyer, category, "黄心土豆", "2.2");
        // Logged in last, so the hall below is seen by this supplier; sn is the number of its
        // approved product's sku.
        String seller = Market.account("13930000202", "绿源农场", true).token;
        String sn = Market.product(seller, category, "高山土豆");

        FragmentActivity main = (FragmentActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        MainSuperMarketFragment hall = Market.fragment(main, MainSuperMarketFragment.class, null);
        View row = Market.row(Market.waitText(hall.getView(), "黄心土豆"));
        // Before quoting, the row's button reads 报价; after the quote the row shows 已报价.
        assertEquals("报价", ((TextView) row.findViewById(R.id.btn_quote)).getText().toString());
        Market.clickInRow(hall.getView(), "黄心土豆", R.id.btn_quote);
        Dialog pop = Market.dialogWith(R.id.tv_select_product);
        // The popup is the latest showing dialog with the product selector, and it names the
        // requirement being quoted on.
        assertEquals("黄心土豆", ((TextView) pop.findViewById(R.id.tv_product)).getText().toString());
        Market.click(pop.findViewById(R.id.tv_select_product));
        Intent pick = Screens.nextStarted();
        Activity products = Screens.start(pick);
        Market.clickInRow(products.getWindow().getDecorView(), "高山土豆", 0);
        // The popup was opened on the main screen, so the picker's result goes to main.
        shadowOf(main).receiveResult(pick, 800, shadowOf(products).getResultIntent());
        ((TextView) pop.findViewById(R.id.tv_supply_num)).setText("300");
        ((TextView) pop.findViewById(R.id.tv_input_price)).setText("2.1");
        // The amount due is quantity times price: 300 × 2.1 = 630, shown with two decimals before
        // anything is submitted.
        assertEquals("630.00", ((TextView) pop.findViewById(R.id.tv_should_pay)).getText().toString());
        Market.click(pop.findViewById(R.id.tv_push_bt));

        final Intent[] next = new Intent[1];
        // Intents for other screens are taken and skipped until the quote list is asked for; the
        // matching one stays in next[0] for later.
        Screens.waitFor(() -> (next[0] = Screens.nextStarted()) != null && next[0].getComponent().getClassName().equals(MyQuoteListActivity.class.getName()), 8000);
        assertEquals("报价成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(pop.isShowing());
        // The quote is found by the sku number the product helper returned.
        JsonObject quote = Backend.start().store().find("demand.demand_supply", "skusn", sn);
        assertEquals(demand, quote.get("demand_id").getAsString());
        assertEquals("630.00", quote.get("total_amount").getAsString());
        // the hall row now tells the supplier it has quoted
        Market.waitText(hall.getView(), "已报价");

        // the supplier's quote list (all states) shows it
        FragmentActivity quotes = (FragmentActivity) Screens.start(next[0]);
        // The empty state argument selects the all-states tab's fragment; a null state would match
        // any QuoteStateFragment.
        QuoteStateFragment all = Market.fragment(quotes, QuoteStateFragment.class, "");
        View quoteRow = Market.row(Market.waitText(all.getView(), "黄心土豆"));
        assertEquals("绿源农场", ((TextView) quoteRow.findViewById(R.id.tv_purchase_name)).getText().toString());

        // the buyer sees the quote on the requirement
        Market.use("13930000201");
        // The session was switched back to the buyer just above, so this detail is the buyer's
        // view of the requirement's quotes.
        Activity detail = Screens.start(new Intent(RuntimeEnvironment.getApplication(), QuoteDetailActivity.class).putExtra("id", demand).putExtra("type", "1"));
        View offer = Market.row(Market.waitText(detail.getWindow().getDecorView(), "高山土豆"));
        assertEquals("绿源农场", ((TextView) offer.findViewById(R.id.tv_purchase_name)).getText().toString());
        // Everything after the first slash is cut, so the unit text does not matter: 2.1元/斤
        // becomes 2.1元/.
        assertEquals("2.1元/", ((TextView) offer.findViewById(R.id.tv_quote_price)).getText().toString().replaceAll("/.*", "/"));
    }

    /** In a category's hall a second quote, given in the product's second unit (箱), is stored with that quantity. */
    @Test
    public void secondQuoteInTheHallSendsItsOwnQuantity() throws Exception {
        String buyer = Market.account("13930000211", "城东食堂", false).token;
        String category = Market.create("v3/goods.goods_category/create", "{\"name\":\"菜薹\",\"pid\":0}", buyer);
        String first = Market.demand(buyer, category, "红菜薹", "3");
        String second = Market.demand(buyer, category, "白菜薹", "2");
        String seller = Market.account("13930000212", "洪山农场", true).token;
        String jin = Market.create("v3/setting/unit/create", "{\"key\":\"斤\",\"type\":1}", seller);
        String box = Market.create("v3/setting/unit/create", "{\"key\":\"箱\",\"type\":1}", seller);
        // One sku with 斤 as its unit and 箱 as its second unit, at rate 20.
        Market.create("v3/goods.goods/create", "{\"goods\":{\"name\":\"洪山菜薹\",\"catid\":" + category + ",\"district_id\":420111},"
                + "\"skus\":[{\"skuname\":\"洪山菜薹\",\"quote\":\"3.5\",\"unit\":\"" + jin + "\",\"metering_unit\":" + box
                + ",\"rate\":\"20\",\"min_number\":\"10\",\"stock_num\":\"1000\"}]}", seller);
        JsonObject sku = Backend.start().store().find("goods.goods_sku", "skuname", "洪山菜薹");
        // Approves the sku as the product helper does (status 1), so it can be picked.
        Accounts.post("v3/goods.goods_sku/save", "{\"id\":" + sku.get("id") + ",\"status\":\"1\",\"status_text\":\"正常\"}", seller);

        Activity hall = Screens.start(new Intent(RuntimeEnvironment.getApplication(), SearchSupperMarketActivity.class)
                .putExtra("catid", category).putExtra("SkuName", "菜薹"));
        // 100 in the main quantity field at 2 元 gives 200.00.
        hallQuote(hall, "红菜薹", R.id.tv_supply_num, "100");
        final Intent[] next = new Intent[1];
        Screens.waitFor(() -> (next[0] = Screens.nextStarted()) != null && next[0].getComponent().getClassName().equals(MyQuoteListActivity.class.getName()), 8000);
        assertEquals("200.00", quoteOn(first).get("total_amount").getAsString());
        // 20 typed in the second-unit field gives 40.00 = 20 × 2 and is stored as metering 20.
        hallQuote(hall, "白菜薹", R.id.et_metering_num, "20");
        // next[0] is overwritten by the second request for the quote list.
        Screens.waitFor(() -> (next[0] = Screens.nextStarted()) != null && next[0].getComponent().getClassName().equals(MyQuoteListActivity.class.getName()), 8000);
        assertEquals("40.00", quoteOn(second).get("total_amount").getAsString());
        assertEquals("20", quoteOn(second).get("metering").getAsString());
    }

    /** Following a requirement after a second page has loaded lists the hall again from page 1 (10 rows), not page 2 twice. */
    @Test
    public void followAfterLoadingMoreListsEachRequirementOnce() throws Exception {
        String buyer = Market.account("13930000221", "城南食堂", false).token;
        String category = Market.create("v3/goods.goods_category/create", "{\"name\":\"茄果类\",\"pid\":0}", buyer);
        // Eleven requirements, one more than the first page of 10 holds.
        for (int i = 1; i <= 11; i++) {
            Market.demand(buyer, category, "青长茄" + i, "2");
        }
        // The supplier is the session for the hall below.
        Market.account("13930000222", "江夏农场", true);

        FragmentActivity main = (FragmentActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        MainSuperMarketFragment hall = Market.fragment(main, MainSuperMarketFragment.class, null);
        Market.waitText(hall.getView(), "青长茄11");
        RecyclerView rows = hall.getView().findViewById(R.id.mRvMemberList);
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 10, 8000);
        Screens.waitFor(() -> atTheEnd(hall.getView(), rows), 8000);
        // Pulls the refresh layout with true while at the end, then waits for page 2 to grow the
        // list past 10.
        Screens.pull(hall.getView().findViewById(R.id.refreshLayout), true);
        Screens.waitFor(() -> rows.getAdapter().getItemCount() > 10, 8000);
        // Kept so the wait below can tell when the list is replaced.
        int loaded = rows.getAdapter().getItemCount();
        Screens.waitFor(() -> atTheEnd(hall.getView(), rows), 8000);
        rows.getChildAt(0).findViewById(R.id.ll_focus).performClick();                // a row shown, one this supplier does not follow yet
        Screens.waitFor(() -> "关注成功！".equals(ShadowToast.getTextOfLatestToast()), 8000);
        Screens.waitFor(() -> rows.getAdapter().getItemCount() != loaded, 8000);
        // After the follow the list holds page 1 only, 10 rows, not those 10 plus page 2 loaded
        // again.
        assertEquals(10, rows.getAdapter().getItemCount());
    }

    /** Scrolls the hall to its last row and lays the page out as a screen would (the hidden pager page gets no layout pass); true once at the end. */
    private static boolean atTheEnd(View hall, RecyclerView rows) {
        // With count rows the last index is count − 1, e.g. 9 for the first page.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        hall.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        hall.layout(0, 0, 1080, 6000);
        // True once rows are laid out and the list cannot scroll further down.
        return rows.getChildCount() > 0 && !rows.canScrollVertically(1);
    }

    /** Opens the quote popup on the hall row, picks 洪山菜薹, types the quantity into the given field at 2 元 and submits. */
    private static void hallQuote(Activity hall, String demand, int quantityField, String quantity) throws Exception {
        // clickInRow waits for a bound row before clicking its quote button.
        Market.clickInRow(hall.getWindow().getDecorView(), demand, R.id.btn_quote);
        Dialog pop = Market.dialogWith(R.id.tv_select_product);
        Market.click(pop.findViewById(R.id.tv_select_product));
        Intent pick = Screens.nextStarted();
        Activity products = Screens.start(pick);
        Market.clickInRow(products.getWindow().getDecorView(), "洪山菜薹", 0);
        shadowOf(hall).receiveResult(pick, 800, shadowOf(products).getResultIntent());
        ((TextView) pop.findViewById(quantityField)).setText(quantity);
        ((TextView) pop.findViewById(R.id.tv_input_price)).setText("2");
        Market.click(pop.findViewById(R.id.tv_push_bt));
    }

    /**
     * Returns the first stored quote whose demand_id is this requirement's id, or null when none
     * was stored.
     */
    private static JsonObject quoteOn(String demand) throws Exception {
        for (JsonObject q : Backend.start().store().list("demand.demand_supply")) {
            if (demand.equals(q.get("demand_id").getAsString())) {
                return q;
            }
        }
        return null;
    }
}
