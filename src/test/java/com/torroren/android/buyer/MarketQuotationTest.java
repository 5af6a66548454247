/*
 * Checks the market-price screen in two tests. The first stores four price records over HTTP,
 * opens the screen by route with type 2 and checks the listed changes, then follows one record and
 * filters by name through a text dialog. The second starts the main screen as a buyer and clicks
 * the home menu's entries.
 */
package com.torroren.android.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.Wallet;
import com.torroren.android.main.mvp.ui.activity.MainActivity;
import com.torroren.android.main.mvp.ui.activity.MarketQuotationActivity;
import com.torroren.android.main.mvp.ui.fragment.MainHomePurchaseFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 市场行情 ("/comment/marketquotation/page", type 2 from the buyer's home): the published prices, their change, follow and the name filter. */
@RunWith(RobolectricTestRunner.class)
public class MarketQuotationTest {

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void buyerReadsAndFollowsMarketPrices() throws Exception {
        String token = Market.account("13930000901", "菜市场甲", false).token;
        Market.create("v3/regulator.production/create", "{\"name\":\"生猪\",\"quot\":\"15.20\",\"old\":\"14.80\",\"district\":\"武汉\",\"type\":2}", token);
        Market.create("v3/regulator.production/create", "{\"name\":\"鸡蛋\",\"quot\":\"4.10\",\"old\":\"4.30\",\"district\":\"孝感\",\"type\":2}", token);
        Market.create("v3/regulator.production/create", "{\"name\":\"红富士苹果\",\"quot\":\"6.50\",\"old\":\"6.00\",\"district\":\"烟台\",\"type\":2}", token);
        // Type 1, unlike the three above, so it must not be listed on a screen opened with type 2.
        Market.create("v3/regulator.production/create", "{\"name\":\"菜籽油\",\"quot\":\"9.00\",\"old\":\"9.00\",\"district\":\"荆州\",\"type\":1}", token);

        ARouter.getInstance().build("/comment/marketquotation/page").withInt("type", 2).navigation();
        final Intent[] next = new Intent[1];
        Screens.waitFor(() -> (next[0] = Screens.nextStarted()) != null, 8000);
        // The route resolves to the quotation screen; the test starts it from the captured intent.
        assertEquals(MarketQuotationActivity.class.getName(), next[0].getComponent().getClassName());
        Activity prices = Screens.start(next[0]);
        View root = prices.getWindow().getDecorView();
        View pork = Market.row(Market.waitText(root, "生猪"));
        // The change is the new price minus the old one, to two places: 15.20 − 14.80 = 0.40; for
        // 鸡蛋 below, 4.10 − 4.30 = −0.20.
        assertEquals("0.40", ((TextView) pork.findViewById(R.id.tv_up_or_down)).getText().toString());
        assertEquals("-0.20", ((TextView) Market.row(Market.waitText(root, "鸡蛋")).findViewById(R.id.tv_up_or_down)).getText().toString());
        assertNull(Market.text(root, "菜籽油"));

        Market.click(pork.findViewById(R.id.tv_follow));
        Screens.waitFor(() -> "关注成功！".equals(ShadowToast.getTextOfLatestToast()), 8000);
        // The followed row's text changes to read -已关注.
        Market.waitText(root, "-已关注");

        search(prices, "鸡蛋");
        Screens.waitFor(() -> Market.text(root, "生猪") == null, 8000);
        Market.waitText(root, "鸡蛋");
        // The filter's name is echoed in the header field.
        assertEquals("鸡蛋", ((TextView) prices.findViewById(R.id.tv_pinlei)).getText().toString());

        search(prices, "苹果");                                  // a part of the name
        Screens.waitFor(() -> Market.text(root, "鸡蛋") == null, 8000);
        Market.waitText(root, "红富士苹果");
        assertNull(Market.text(root, "生猪"));

        search(prices, "榴莲");
        // With no match a toast says so, and the earlier rows are cleared too.
        Screens.waitFor(() -> "暂无行情报价".equals(ShadowToast.getTextOfLatestToast()), 8000);
        Screens.waitFor(() -> Market.text(root, "红富士苹果") == null, 8000);
    }

    /** The buyer's home menu: 市场行情 opens the quotations, 采购需求 and 供应大厅 switch the main screen's tab. */
    @Test
    public void buyersHomeMenuOpensQuotationsAndSwitchesTabs() throws Exception {
        Market.account("13930000902", "菜市场乙", false);
        // Cast so the fragment lookup can reach the support fragment manager.
        FragmentActivity main = (FragmentActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // A null state matches the home fragment whatever its arguments.
        View menu = Market.fragment(main, MainHomePurchaseFragment.class, null).getView().findViewById(R.id.mRvMenu);
        Market.waitText(menu, "供应大厅");
        Market.waitText(menu, "采购需求");
        while (Screens.nextStarted() != null) ;                  // screens asked for while the main screen started
        Sellers.clickRow(Market.waitText(menu, "市场行情"));
        // Because the queue of requested screens was drained above, the next intent is the one the
        // 市场行情 click asked for.
        assertEquals(MarketQuotationActivity.class.getName(), Wallet.next().getComponent().getClassName());
        ViewPager tabs = main.findViewById(R.id.mPurchasePaper);
        Sellers.clickRow(Market.text(menu, "采购需求"));
        // 采购需求 switches the pager to page 1, and 供应大厅 below to page 2.
        assertEquals(1, tabs.getCurrentItem());
        Sellers.clickRow(Market.text(menu, "供应大厅"));
        assertEquals(2, tabs.getCurrentItem());
    }

    /**
     * Opens the filter dialog, types the name into its first EditText and presses the positive
     * button; nothing here waits for the list to reload, so each caller waits for the rows to
     * change.
     */
    private static void search(Activity prices, String name) throws Exception {
        Market.click(prices.findViewById(R.id.ll_pinlei));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) Market.editText(ask.getWindow().getDecorView())).setText(name);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
