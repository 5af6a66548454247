/*
 * Checks the order totals on the statistics screen, which are counted from orders placed through
 * the test backend. Each test signs in its own numbers, places or cancels orders through Sellers
 * and Accounts, then builds the screen and reads its totals line.
 */
package com.torroren.android.warehouse;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.main.mvp.entity.LoginData;
import com.torroren.android.main.mvp.ui.activity.StatisticsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 统计分析: what the company bought and sold, computed from its orders. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    @BeforeClass
    public static void up() throws Exception {
        Backend.start();
    }

    @Test
    public void statisticsShowWhatWasBoughtAndSold() throws Exception {
        // A second seller supplies the product that the tested company buys.
        LoginData.LoginResult other = Sellers.signIn("13970000022");
        String theirs = Sellers.product(other.token, Sellers.category("统计测试类"), "统计苹果");
        LoginData.LoginResult me = Sellers.signIn("13970000021");
        String mine = Sellers.product(me.token, Sellers.category("统计测试类"), "统计梨");
        // A third number buys the company's own product: 10 and 3 make 30.00 sold.
        Sellers.order(Sellers.token("13970000023"), mine, "10", "3");
        // The company buys 2 and 5 from the other seller, which makes 10.00 bought.
        Sellers.order(me.token, theirs, "2", "5");

        assertEquals("采购金额：10.00元  出货金额：30.00元\n采购单：1  出货单：1", orderTotals());
    }

    @Test
    public void onlyPlacedOrdersCount() throws Exception {
        LoginData.LoginResult me = Sellers.signIn("13970000024");
        String mine = Sellers.product(me.token, Sellers.category("统计测试类"), "统计桃");
        String buyer = Sellers.token("13970000025");
        // A raw order/create with number 1 and price 9 must not count; a total of 9.00 would show
        // that it did.
        Accounts.post("v3/order/order/create", "{\"skusn\":\"" + mine + "\",\"number\":\"1\",\"price\":\"9\"}", buyer);
        String cancelled = Sellers.order(buyer, mine, "4", "2");
        // A placed order that is then cancelled must drop out of both the amounts and the counts.
        Accounts.post("v3/order/order/cancel", "{\"order_sn\":\"" + cancelled + "\",\"reason\":\"不要了\"}", buyer);

        assertEquals("采购金额：0.00元  出货金额：0.00元\n采购单：0  出货单：0", orderTotals());
    }

    private static String orderTotals() throws Exception {
        StatisticsActivity screen = Robolectric.buildActivity(StatisticsActivity.class, new Intent()).setup().get();
        TextView totals = screen.findViewById(R.id.tv_order_total);
        // The label 采购金额 appears only once the totals have loaded, so the wait ends on the real
        // figures.
        Screens.waitFor(() -> totals.getText().toString().startsWith("采购金额"), 5000);
        return totals.getText().toString();
    }
}
