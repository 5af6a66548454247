/*
 * Stores one type 1 and one type 2 production quote and checks how a regulator's market screen
 * shows them. The apple row's change is computed, and following it sets is_follow on the stored
 * record. The second tab shows the cabbage row with its wave and market name as stored.
 */
package com.torroren.android.regulator;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Sellers;
import com.torroren.android.main.mvp.ui.activity.MarketSituationActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Market situation (MarketSituationActivity, MarketSituationSortFragment, MarketSituationFragment): prices per market, follow. */
@RunWith(RobolectricTestRunner.class)
public class MarketSituationTest {
    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void regulatorReadsPricesAndFollowsOne() throws Exception {
        // Type 1 rows carry quot and old, and the screen shows their difference: 3.20 minus 3.00
        // gives 0.20.
        long apple = Reg.record("regulator.production", "{\"type\":1,\"name\":\"红富士苹果\",\"quot\":\"3.20\",\"old\":\"3.00\",\"district\":\"洛川县\"}");
        // Type 2 rows carry their own change in wave and their place in area_text, and both are
        // shown as stored.
        Reg.record("regulator.production", "{\"type\":2,\"name\":\"大白菜\",\"quote\":\"0.80\",\"wave\":\"-0.05\",\"desc\":\"一级,新货\",\"area_text\":\"白沙洲市场\"}");
        Reg.regulator("13960000061", "武昌区农业局");
        Activity market = Reg.start(MarketSituationActivity.class);
        View row = Reg.rowOf(Reg.waitRow(market, "红富士苹果"));
        assertEquals("0.20", ((TextView) row.findViewById(R.id.tv_up_or_down)).getText().toString());
        row.findViewById(R.id.tv_follow).performClick();
        Sellers.toast("关注成功！");
        assertEquals(1, Backend.start().store().get("regulator.production", apple).get("is_follow").getAsInt());

        ((TabLayout) market.findViewById(R.id.pm_tab_layout)).getTabAt(1).select();
        row = Reg.rowOf(Reg.waitRow(market, "大白菜"));
        assertEquals("-0.05", ((TextView) row.findViewById(R.id.tv_up_or_down)).getText().toString());
        assertEquals("白沙洲市场", ((TextView) row.findViewById(R.id.tv_product_place)).getText().toString());
    }
}
