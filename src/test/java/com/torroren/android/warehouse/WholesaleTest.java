/*
 * Drives the wholesaler's screen under Robolectric against the backend started once per class. The
 * two due tests sign a seller in, make a product and orders through Sellers, build
 * WholesalerActivity and poll the home fragment's due figure. The hall test switches the hall's
 * pager through the supermarket page's popup. page searches the screen's fragment tree, including
 * nested child fragments, for a fragment of a given class and returns its view.
 */
package com.torroren.android.warehouse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.main.mvp.entity.LoginData;
import com.torroren.android.main.mvp.ui.activity.WarehouseMainActivity;
import com.torroren.android.main.mvp.ui.activity.WholesalerActivity;
import com.torroren.android.main.mvp.ui.fragment.MainHallChangeFragment;
import com.torroren.android.main.mvp.ui.fragment.MainSuperMarketFragment;
import com.torroren.android.main.mvp.ui.fragment.MainWholesaleFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** 批发: the wholesaler's home shows what its sales of today are due and leads to 仓库管理; its hall switches pages. */
@RunWith(RobolectricTestRunner.class)
public class WholesaleTest {
    @BeforeClass
    public static void up() throws Exception {
        Backend.start();
    }

    @Test
    public void homeShowsTodaysDueAndOpensTheWarehouse() throws Exception {
        LoginData.LoginResult me = Sellers.signIn("13970000011");
        String sku = Sellers.product(me.token, Sellers.category("批发测试类"), "批发菠菜");
        // One order of 10 and 3 from another member: 10 × 3 gives the 30.00 due today.
        Sellers.order(Sellers.token("13970000012"), sku, "10", "3");

        AppCompatActivity home = Robolectric.buildActivity(WholesalerActivity.class, new Intent()).setup().get();
        View page = page(home, MainWholesaleFragment.class);
        TextView due = page.findViewById(R.id.tv_pay_amount);
        Screens.waitFor(() -> "30.00".contentEquals(due.getText()), 5000);
        // The order amount shows 0.00 while 30.00 is due.
        assertEquals("0.00", ((TextView) page.findViewById(R.id.tv_order_amount)).getText().toString());

        // The warehouse entry is tapped by its text, 仓库管理.
        Sellers.tap(page, "仓库管理");
        Intent[] next = new Intent[1];
        // The started intent is polled for up to 5000 ms and held in a one-slot array that the
        // lambda can write.
        Screens.waitFor(() -> (next[0] = Screens.nextStarted()) != null, 5000);
        assertEquals(WarehouseMainActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void lastWeekShowsLastWeeksDue() throws Exception {
        LoginData.LoginResult me = Sellers.signIn("13970000014");
        String sku = Sellers.product(me.token, Sellers.category("上周测试类"), "上周菠菜");
        String buyer = Sellers.token("13970000015");
        Sellers.order(buyer, sku, "10", "3");
        // Last week's order of 2 and 4 comes to 8.00 and stays out of today's 30.00.
        Sellers.orderLastWeek(buyer, sku, "2", "4");

        AppCompatActivity home = Robolectric.buildActivity(WholesalerActivity.class, new Intent()).setup().get();
        View page = page(home, MainWholesaleFragment.class);
        TextView due = page.findViewById(R.id.tv_pay_amount);
        Screens.waitFor(() -> "30.00".contentEquals(due.getText()), 5000);          // 今日
        page.findViewById(R.id.rl_select_time).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_last_week).performClick();
        // Choosing last week in the popup changes the figure, the day label and the title
        // together.
        Screens.waitFor(() -> "8.00".contentEquals(due.getText()), 5000);
        assertEquals("上周", ((TextView) page.findViewById(R.id.tv_day)).getText().toString());
        assertEquals("上周应收(元)", ((TextView) page.findViewById(R.id.tv_pay_amount_title)).getText().toString());
    }

    @Test
    public void theHallSwitchesBetweenItsPages() throws Exception {
        Sellers.signIn("13970000013");
        AppCompatActivity home = Robolectric.buildActivity(WholesalerActivity.class, new Intent()).setup().get();
        // The hall's pager starts on its first page, item 0.
        ViewPager hall = page(home, MainHallChangeFragment.class).findViewById(R.id.m_pmPaper);
        assertEquals(0, hall.getCurrentItem());

        View market = page(home, MainSuperMarketFragment.class);
        market.findViewById(R.id.vScan).performClick();
        // The popup's view is kept so that both of its choices are clicked on the same view.
        View choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        choices.findViewById(R.id.tv_supply).performClick();
        // tv_supply moves the pager to page 1 and tv_purchase moves it back to 0. Each move is
        // polled for up to 5000 ms.
        Screens.waitFor(() -> hall.getCurrentItem() == 1, 5000);
        choices.findViewById(R.id.tv_purchase).performClick();
        Screens.waitFor(() -> hall.getCurrentItem() == 0, 5000);
    }

    /** The view of the screen's (or its pages') fragment of the class. */
    private static View page(AppCompatActivity home, Class<? extends Fragment> type) {
        // Starts from a copy of the top-level fragments that grows while it is walked. Each
        // fragment's children are appended at the end, so the tree is searched breadth first.
        List<Fragment> all = new ArrayList<>(home.getSupportFragmentManager().getFragments());
        // The loop uses indexes rather than an iterator, so adding to the list inside it is
        // allowed. It ends once no fragment adds more.
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) {
                // Returns the view of the first match, which is null if that fragment has no view
                // yet.
                return all.get(i).getView();
            }
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        // If no fragment of the class is found anywhere in the tree, the test fails.
        throw new AssertionError("no " + type.getSimpleName());
    }
}
