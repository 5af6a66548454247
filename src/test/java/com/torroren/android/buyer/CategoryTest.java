package com.torroren.android.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.torroren.android.Backend;
import com.torroren.android.Screens;
import com.torroren.android.main.mvp.ui.activity.CategeoProductActivity;
import com.torroren.android.main.mvp.ui.activity.CategeotyListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 全部品类 (CategeotyListActivity) lists the top categories; one opens its products (CategeoProductActivity). */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void topCategoryOpensItsProducts() throws Exception {
        String seller = Market.account("13930000601", "果园合作社", true).token;
        String fruit = Market.create("v3/goods.goods_category/create", "{\"name\":\"鲜果\",\"pid\":0}", seller);
        Market.create("v3/goods.goods_category/create", "{\"name\":\"苹果类\",\"pid\":" + fruit + "}", seller);
        String grain = Market.create("v3/goods.goods_category/create", "{\"name\":\"粮油\",\"pid\":0}", seller);
        Market.product(seller, fruit, "烟台红富士");
        Market.product(seller, grain, "东北大米");

        Activity categories = Screens.start(new Intent(RuntimeEnvironment.getApplication(), CategeotyListActivity.class).putExtra("enterType", "0"));
        Market.waitText(categories.getWindow().getDecorView(), "粮油");
        assertNull(Market.text(categories.getWindow().getDecorView(), "苹果类"));
        Market.clickInRow(categories.getWindow().getDecorView(), "鲜果", 0);
        Intent next = Screens.nextStarted();
        assertEquals(CategeoProductActivity.class.getName(), next.getComponent().getClassName());

        Activity products = Screens.start(next);
        Market.waitText(products.getWindow().getDecorView(), "烟台红富士");
        assertNull(Market.text(products.getWindow().getDecorView(), "东北大米"));
    }
}
