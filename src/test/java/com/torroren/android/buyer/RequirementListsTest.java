/*
 * Robolectric tests of which requirements the requirement lists show and how they page. Data is
 * created through the HTTP API and the backend store. The tests then open MainActivity,
 * MyQuoteFragment or SearchSupperMarketActivity and wait for text to appear in their views.
 * MainRequirementFragment instances are found by state key: "" for all, "1" for waiting quotes and
 * "-1" for cancelled, the last only after its tab is clicked. The paging tests create 11
 * requirements, so a page of 10 leaves one for the pull-up.
 */
package com.torroren.android.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.main.mvp.entity.LoginData;
import com.torroren.android.main.mvp.ui.activity.MainActivity;
import com.torroren.android.main.mvp.ui.activity.MyFollowBuyerActivity;
import com.torroren.android.main.mvp.ui.activity.QuoteDetailActivity;
import com.torroren.android.main.mvp.ui.activity.SearchSupperMarketActivity;
import com.torroren.android.main.mvp.ui.fragment.MainRequirementFragment;
import com.torroren.android.main.mvp.ui.fragment.MyQuoteFragment;
import com.torroren.android.main.mvp.ui.fragment.RequireStateFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Which requirements each list shows: the buyer's own by state, and the demand hall by who may see them. */
@RunWith(RobolectricTestRunner.class)
public class RequirementListsTest {

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    /** The buyer's tabs (全部 / 待报价 / 已取消) hold its own requirements by state; one with a quote offers its quotes. */
    @Test
    public void buyerTabsByState() throws Exception {
        String other = Market.account("13930001301", "别家食堂", false).token;
        String category = Market.create("v3/goods.goods_category/create", "{\"name\":\"水生菜\",\"pid\":0}", other);
        // Another buyer's requirement in the same category, which none of this buyer's tabs may
        // show.
        Market.demand(other, category, "别家莲藕", "3");
        String seller = Market.account("13930001302", "洪湖农场", true).token;
        String sn = Market.product(seller, category, "洪湖莲藕");
        String buyer = Market.account("13930001303", "汉阳食堂", false).token;
        String open = Market.demand(buyer, category, "粉藕", "3.2");
        String cancelled = Market.demand(buyer, category, "菱角", "5");
        Accounts.post("v3/demand.demand/cancel", "{\"id\":" + cancelled + "}", buyer);
        // The seller's single quote on the open requirement, which the waiting tab must count as
        // 1个报价.
        Accounts.post("v3/demand.demand_supply/create", "{\"demand_id\":" + open + ",\"skusn\":\"" + sn + "\",\"number\":\"50\",\"price\":\"3\"}", seller);

        FragmentActivity main = (FragmentActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View all = Market.fragment(main, MainRequirementFragment.class, "").getView();
        View waiting = Market.fragment(main, MainRequirementFragment.class, "1").getView();
        // The tab label is found by its text inside RequireStateFragment, and the loop walks up to
        // its clickable parent.
        View tab = Market.waitText(Market.fragment(main, RequireStateFragment.class, null).getView(), "已取消");
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        Market.click(tab);
        // Looked up only after the click, because the click is what adds the cancelled tab's
        // fragment.
        View withdrawn = Market.fragment(main, MainRequirementFragment.class, "-1").getView();
        Market.waitText(all, "粉藕");
        Market.waitText(all, "菱角");
        assertNull(Market.text(all, "别家莲藕"));
        Market.waitText(withdrawn, "菱角");
        assertNull(Market.text(withdrawn, "粉藕"));
        View row = Market.row(Market.waitText(waiting, "粉藕"));
        assertNull(Market.text(waiting, "菱角"));
        assertEquals("1个报价", ((TextView) row.findViewById(R.id.btn_quote_info)).getText().toString());
        // Emptying the started-intent queue makes the next read the one that the quote button
        // starts.
        while (Screens.nextStarted() != null) {
            // what the main screen started on its own
        }
        Market.clickInRow(waiting, "粉藕", R.id.btn_quote_info);
        Intent quotes = Screens.nextStarted();
        assertEquals(QuoteDetailActivity.class.getName(), quotes.getComponent().getClassName());
        // The id extra must be the open requirement's own id.
        assertEquals(open, quotes.getStringExtra("id"));
    }

    /** Two requirements cancelled one after the other, the list not yet reloaded in between: both are cancelled. */
    @Test
    public void cancelsTwoRequirementsInARow() throws Exception {
        String buyer = Market.account("13930001327", "青山食堂", false).token;
        String category = Market.create("v3/goods.goods_category/create", "{\"name\":\"瓜类\",\"pid\":0}", buyer);
        String first = Market.demand(buyer, category, "冬瓜", "1.2");
        String second = Market.demand(buyer, category, "苦瓜", "2.6");

        FragmentActivity main = (FragmentActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View waiting = Market.fragment(main, MainRequirementFragment.class, "1").getView();
        View a = Market.row(Market.waitText(waiting, "冬瓜"));
        View b = Market.row(Market.waitText(waiting, "苦瓜"));
        // Both rows belong to the same RecyclerView, so their adapter positions can be compared.
        RecyclerView list = (RecyclerView) a.getParent();
        // The toast count is taken before cancelling, so the wait below can require exactly two
        // more.
        int shown = ShadowToast.shownToastCount();
        // Rows are cancelled in list order, top first. Both clicks and confirmations happen before
        // the list can reload, which is the case under test.
        for (View row : list.getChildAdapterPosition(a) < list.getChildAdapterPosition(b) ? new View[]{a, b} : new View[]{b, a}) {
            row.findViewById(R.id.btn_cancel_quote).performClick();
            Sellers.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        }
        // Within 8 seconds, both cancels must be toasted and both rows must be gone from the
        // waiting list.
        Screens.waitFor(() -> ShadowToast.shownToastCount() == shown + 2 && Market.text(waiting, "冬瓜") == null && Market.text(waiting, "苦瓜") == null, 8000);
        // Half a second more passes after that, so a pending reload finishes before the store is
        // read.
        long settled = System.currentTimeMillis() + 500;
        Screens.waitFor(() -> System.currentTimeMillis() > settled, 2000);     // the list's last reload
        // Each of the two rows must have status -1 in the store, the value the cancelled tab's key
        // also uses.
        assertEquals(-1, Backend.start().store().get("demand.demand", Long.parseLong(first)).get("status").getAsInt());
        assertEquals(-1, Backend.start().store().get("demand.demand", Long.parseLong(second)).get("status").getAsInt());
    }

    /** The buyer's list shows 10 requirements a page; pulling up adds the next page below, none twice. */
    @Test
    public void buyerListPagesOnPullUp() throws Exception {
        String buyer = Market.account("13930001331", "汤逊湖食堂", false).token;
        String category = Market.create("v3/goods.goods_category/create", "{\"name\":\"豆类\",\"pid\":0}", buyer);
        // 11 requirements: a full page of 10 plus one for the second page.
        for (int i = 1; i <= 11; i++) {
            Market.demand(buyer, category, "豌豆" + i, "2");
        }

        FragmentActivity main = (FragmentActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View all = Market.fragment(main, MainRequirementFragment.class, "").getView();
        // The test expects 豌豆11 on the first page; its row's parent is the list whose adapter is
        // counted.
        RecyclerView list = (RecyclerView) Market.row(Market.waitText(all, "豌豆11")).getParent();
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolling far past the end puts the list at its bottom, where a pull-up loads the next
        // page.
        list.scrollBy(0, 100000);
        Screens.pull(all.findViewById(R.id.refreshLayout), true);
        // 11 is the 10 already shown plus 1 from the next page; a repeated page would give a
        // different count.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 11, 5000);
        list.scrollBy(0, 100000);
        // 豌豆1, the one left off the first page, must now be shown.
        Market.waitText(all, "豌豆1");
    }

    /** The buyer's own list in MyQuoteFragment pages alike: 10 a page, pulling up adds the next page below. */
    @Test
    public void ownListOfMyQuoteFragmentPagesOnPullUp() throws Exception {
        String buyer = Market.account("13930001332", "南湖食堂", false).token;
        String category = Market.create("v3/goods.goods_category/create", "{\"name\":\"薯类\",\"pid\":0}", buyer);
        for (int i = 1; i <= 11; i++) {
            Market.demand(buyer, category, "山药" + i, "4");
        }

        // The fragment is hosted in a bare FragmentActivity and committed at once, so getView is
        // ready on the next line.
        MyQuoteFragment f = MyQuoteFragment.getInstance("", "");
        Robolectric.buildActivity(FragmentActivity.class).setup().get()
                .getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        View mine = f.getView();
        RecyclerView list = (RecyclerView) Market.row(Market.waitText(mine, "山药11")).getParent();
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        Screens.pull(mine.findViewById(R.id.refreshLayout), true);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 11, 5000);
        list.scrollBy(0, 100000);
        Market.waitText(mine, "山药1");
    }

    /**
     * The hall (here one category's, as its menu opens it) lists open requirements only; one aimed at
     * chosen suppliers (user_ids) only to them. Follow lists keep to their kind: following requirements
     * puts nobody under 关注的买家.
     */
    @Test
    public void hallShowsWhatTheSupplierMaySee() throws Exception {
        String buyer = Market.account("13930001311", "江夏食堂", false).token;
        String category = Market.create("v3/goods.goods_category/create", "{\"name\":\"禽蛋\",\"pid\":0}", buyer);
        LoginData.LoginResult chosen = Market.account("13930001312", "江夏蛋场", true);
        Market.account("13930001313", "黄陂蛋场", true);
        // The buyer's account is put in use before its requirements are created.
        Market.use("13930001311");
        Market.demand(buyer, category, "土鸡蛋", "1.1");
        // The address id is found in the store through the buyer's user row, because the directed
        // requirement below is posted by hand and needs it.
        String address = Backend.start().store().find("user.address", "user_id", Backend.start().store().find("custom.user", "mobile", "13930001311").get("id")).get("id").getAsString();
        // user_ids limits this requirement to the chosen supplier.
        Market.create("v3/demand.demand/create", "{\"skuname\":\"鸭蛋\",\"category_id\":" + category + ",\"price\":\"1.3\",\"number\":\"600\",\"address_id\":" + address
                + ",\"user_ids\":[\"" + chosen.id + "\"]}", buyer);
        String gone = Market.demand(buyer, category, "鹅蛋", "3");
        Accounts.post("v3/demand.demand/cancel", "{\"id\":" + gone + "}", buyer);

        // A supplier that was not chosen must see only the open, undirected requirement.
        Market.use("13930001313");
        View hall = hall(category);
        Market.waitText(hall, "土鸡蛋");
        assertNull(Market.text(hall, "鸭蛋"));
        assertNull(Market.text(hall, "鹅蛋"));

        // The chosen supplier must see both open requirements, and still not the cancelled one.
        Market.use("13930001312");
        hall = hall(category);
        Market.waitText(hall, "鸭蛋");
        assertNotNull(Market.text(hall, "土鸡蛋"));
        assertNull(Market.text(hall, "鹅蛋"));
        // Following a requirement switches its row to 已关注.
        Market.clickInRow(hall, "鸭蛋", R.id.ll_focus);
        Market.waitText(hall, "已关注");
        Activity buyers = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MyFollowBuyerActivity.class));
        // The follow-buyer screen must reach its empty page within 8 seconds, because following a
        // requirement adds no buyer.
        Screens.waitFor(() -> String.join("|", Screens.describe(buyers)).contains("关注的采购商"), 8000);   // its empty page
    }

    /**
     * Opens the hall with the catid and SkuName extras and returns its decor view for the text
     * searches.
     */
    private static View hall(String category) throws Exception {
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), SearchSupperMarketActivity.class)
                .putExtra("catid", category).putExtra("SkuName", "禽蛋")).getWindow().getDecorView();
    }
}
