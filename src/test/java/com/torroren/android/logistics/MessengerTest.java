/*
 * Checks the salesperson home page and the logistics fee trend chart against a test backend
 * started once for the class. The two home tests share one path: create a messenger account, a
 * product and a buyer's orders through shared helpers, open MainActivity, then poll the due label
 * until the expected sum appears. The messenger helper signs in last, after editing the company
 * record, so the home page loads as that account. The trend test skips the backend and feeds a
 * hand-made week of fees straight into the chart fragment.
 */
package com.torroren.android.logistics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.main.mvp.entity.LoginData;
import com.torroren.android.main.mvp.entity.OrderTotalData;
import com.torroren.android.main.mvp.ui.activity.CustomerListActivity;
import com.torroren.android.main.mvp.ui.activity.MainActivity;
import com.torroren.android.main.mvp.ui.fragment.LogisticsRevenueTrendFragment;
import com.torroren.android.main.mvp.ui.fragment.MainMessengerFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

/** 业务员首页: what the company's sales are due today and this month, and the way to 客户档案. */
@RunWith(RobolectricTestRunner.class)
public class MessengerTest {
    @BeforeClass
    public static void up() throws Exception {
        // Runs once before any test in the class, so every test talks to a started backend.
        Backend.start();
    }

    @Test
    public void homeShowsWhatIsDueAndOpensTheCustomers() throws Exception {
        // The messenger signs in before the product exists, and the product is created with the
        // messenger's token in a category made only for this test.
        LoginData.LoginResult me = messenger("13970000041");
        String sku = Sellers.product(me.token, Sellers.category("业务测试类"), "业务韭菜");
        String buyer = Sellers.token("13970000042");
        // The expected due is 4 × 2.5 + 1 × 8 = 10 + 8 = 18.00, the figure the home label must
        // show.
        Sellers.order(buyer, sku, "4", "2.5");
        Sellers.order(buyer, sku, "1", "8");

        View page = home();
        TextView due = page.findViewById(R.id.tv_pay_amount);
        // The amount arrives after the page opens, so the label is polled rather than read once;
        // contentEquals compares the CharSequence without converting it.
        Screens.waitFor(() -> "18.00".contentEquals(due.getText()), 5000);

        // The 客户档案 entry is found by its text, and the check is on the intent it starts, not on a
        // shown screen.
        Sellers.tap(page, "客户档案");
        assertEquals(CustomerListActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void lastWeekShowsWhatWasDueLastWeek() throws Exception {
        LoginData.LoginResult me = messenger("13970000043");
        String sku = Sellers.product(me.token, Sellers.category("业务上周类"), "业务上周菜");
        String buyer = Sellers.token("13970000044");
        Sellers.order(buyer, sku, "4", "2.5");
        // Today's order is 4 × 2.5 = 10.00 and last week's is 2 × 4 = 8.00, so each period must
        // show only its own order.
        Sellers.orderLastWeek(buyer, sku, "2", "4");

        View page = home();
        TextView due = page.findViewById(R.id.tv_pay_amount);
        Screens.waitFor(() -> "10.00".contentEquals(due.getText()), 5000);          // 今日
        page.findViewById(R.id.rl_select_time).performClick();
        // The period choices live in a popup window that is not part of the page, so its 上周 entry
        // is reached through Robolectric's record of the latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_last_week).performClick();
        Screens.waitFor(() -> "8.00".contentEquals(due.getText()), 5000);
        // After the switch, the amount, the period label and the amount's title must all name last
        // week.
        assertEquals("上周", ((TextView) page.findViewById(R.id.tv_day)).getText().toString());
        assertEquals("上周应收(元)", ((TextView) page.findViewById(R.id.tv_pay_amount_title)).getText().toString());
    }

    /** 物流单-趋势统计 plots each day's logistics fee of the week it is given. */
    @Test
    public void logisticsTrendPlotsTheWeeksFees() throws Exception {
        // A bare FragmentActivity hosts the fragment, so no screen of the app has to be opened.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LogisticsRevenueTrendFragment trend = LogisticsRevenueTrendFragment.getInstance("物流费用", "物流费用");
        // commitNow attaches the fragment at once, so its view exists before setViewData is
        // called.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, trend).commitNow();
        List<OrderTotalData.LogisticsTotalResult.WeekCountBean> week = new ArrayList<>();
        // Seven entries, one per day; only the seventh is 12.5, so a correct plot has seven
        // points, the last at y = 12.5 and the rest at 0.
        for (int i = 0; i < 7; i++) {
            week.add(new OrderTotalData.LogisticsTotalResult.WeekCountBean());
            week.get(i).money = new BigDecimal(i == 6 ? "12.5" : "0");
        }
        // setViewData is not public, so it is called by reflection; renaming it or changing its
        // parameter type makes getDeclaredMethod throw NoSuchMethodException.
        Method show = LogisticsRevenueTrendFragment.class.getDeclaredMethod("setViewData", List.class);
        show.setAccessible(true);
        show.invoke(trend, week);
        Sellers.idleFor(0);

        // The no-data label must be hidden because the list given is not empty.
        assertEquals(View.GONE, trend.getView().findViewById(R.id.tv_not_data).getVisibility());
        List<PointValue> points = ((LineChartView) trend.getView().findViewById(R.id.line_chart)).getLineChartData().getLines().get(0).getValues();
        assertEquals(7, points.size());
        assertEquals(12.5f, points.get(6).getY(), 0.001f);
    }

    /** Opens the app's main screen and returns the 业务员首页 page. */
    private static View home() {
        AppCompatActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // Searches only MainActivity's top-level fragments and returns the first messenger home
        // found, or null when none is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMessengerFragment) {
                return f.getView();
            }
        }
        return null;
    }

    /** An account whose company the platform made a messenger (type 9) company, logged in as the app does. */
    private static LoginData.LoginResult messenger(String mobile) throws Exception {
        String token = Sellers.token(mobile);
        Accounts.post("v3/custom.apply/individual", "{\"fullname\":\"业务户" + mobile + "\"}", token);
        // The company record is looked up in the backend store by this mobile's user id, after the
        // apply call above has created it.
        JsonObject company = Backend.start().store().find("custom.custom", "user_id", Long.parseLong(Sellers.userId(mobile)));
        JsonArray type = new JsonArray();
        // On the record found, type becomes a one-element array holding "9" and status becomes 1;
        // only then does the account sign in through Accounts.signIn.
        type.add("9");
        company.add("type", type);
        company.addProperty("status", 1);
        return Accounts.signIn(RuntimeEnvironment.getApplication(), mobile, "pw123456");
    }
}
