/*
 * Sets up a buyer with two requirements, one of them then cancelled, and approved products for
 * both the buyer and a supplier, all over HTTP. The supplier then quotes through the detail's
 * popup four times, and after the session is switched back the buyer quotes once; each refusal is
 * recognised by its toast. The stored quotes are counted at the end.
 */
package com.torroren.android.buyer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.main.mvp.ui.activity.PurchaseDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Quotes that are refused, from the requirement's detail (PurchaseDetailActivity): without a product
 * (on the phone), a second quote by the same supplier, a quote on a cancelled requirement, and a
 * buyer quoting its own requirement (by the server, whose message the popup shows).
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteRulesTest {

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void refusedQuotes() throws Exception {
        String buyer = Market.account("13930001201", "青山食堂", false).token;
        String category = Market.create("v3/goods.goods_category/create", "{\"name\":\"薯类\",\"pid\":0}", buyer);
        String open = Market.demand(buyer, category, "红薯", "1.5");
        String cancelled = Market.demand(buyer, category, "紫薯", "2.5");
        // The buyer's own product, needed later when the buyer quotes on its own requirement.
        Market.product(buyer, category, "自家红薯");
        // The last login, so the supplier's session drives the screens until Market.use switches
        // back.
        String seller = Market.account("13930001202", "蔡甸农场", true).token;
        Market.product(seller, category, "蔡甸红薯");
        Accounts.post("v3/demand.demand/cancel", "{\"id\":" + cancelled + "}", buyer);

        Activity detail = detail(open);
        Market.click(detail.findViewById(R.id.btn_quote));
        // Submits before a product is picked; the popup is found as the latest showing dialog
        // holding the product selector.
        Market.click(Market.dialogWith(R.id.tv_select_product).findViewById(R.id.tv_push_bt));
        assertEquals("请选择报价产品！", ShadowToast.getTextOfLatestToast());

        quote(detail(open), "蔡甸红薯");
        Screens.waitFor(() -> "报价成功！".equals(ShadowToast.getTextOfLatestToast()), 8000);
        // The same supplier quoting the same open requirement a second time.
        quote(detail(open), "蔡甸红薯");
        Screens.waitFor(() -> "您已对该需求报价".equals(ShadowToast.getTextOfLatestToast()), 8000);
        quote(detail(cancelled), "蔡甸红薯");
        Screens.waitFor(() -> "该需求已停止报价".equals(ShadowToast.getTextOfLatestToast()), 8000);

        Market.use("13930001201");
        quote(detail(open), "自家红薯");
        Screens.waitFor(() -> "不能对自己的需求报价".equals(ShadowToast.getTextOfLatestToast()), 8000);
        // Only the first supplier quote was stored: the repeat and the buyer's own quote were
        // refused, and the quote on the cancelled requirement carries a different demand_id.
        assertEquals(1, Backend.start().store().list("demand.demand_supply").stream()
                .filter(q -> q.get("demand_id").getAsString().equals(open)).count());
    }

    /**
     * Starts a fresh detail screen each time and waits until its price text is filled, that is
     * until the requirement has loaded, before any click.
     */
    private static Activity detail(String demand) throws Exception {
        Activity detail = Screens.start(new Intent(RuntimeEnvironment.getApplication(), PurchaseDetailActivity.class).putExtra("purchaseId", demand));
        Screens.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_price)).getText().length() > 0, 8000);
        return detail;
    }

    /** Opens the quote popup, picks the product, offers 100 at 1.4 and submits. */
    private static void quote(Activity detail, String product) throws Exception {
        Market.click(detail.findViewById(R.id.btn_quote));
        Dialog pop = Market.dialogWith(R.id.tv_select_product);
        Market.click(pop.findViewById(R.id.tv_select_product));
        Intent pick = Screens.nextStarted();
        Activity products = Screens.start(pick);
        Market.clickInRow(products.getWindow().getDecorView(), product, 0);
        // The row click leaves a result intent on the picker; receiveResult delivers it to the
        // detail, which hosts the popup.
        shadowOf(detail).receiveResult(pick, 800, shadowOf(products).getResultIntent());
        ((TextView) pop.findViewById(R.id.tv_supply_num)).setText("100");
        ((TextView) pop.findViewById(R.id.tv_input_price)).setText("1.4");
        Market.click(pop.findViewById(R.id.tv_push_bt));
    }
}
