/*
 * Tests the full category list and the category product screen against a backend started once for
 * the class. The first test builds two top-level categories, one of them with a child, and puts
 * one product in each top category. It checks that only top-level names are listed, that tapping
 * one opens CategeoProductActivity, and that this product list leaves out the other category's
 * product. The second test checks that pulling up on the category list adds no second copy. It
 * also checks that a later pull down reloads and picks up a category created in between.
 */
package com.torroren.android.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torroren.android.Backend;
import com.torroren.android.R;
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
        // The returned id is spliced into the next request's JSON as pid, which makes 苹果类 a child
        // of 鲜果.
        String fruit = Market.create("v3/goods.goods_category/create", "{\"name\":\"鲜果\",\"pid\":0}", seller);
        Market.create("v3/goods.goods_category/create", "{\"name\":\"苹果类\",\"pid\":" + fruit + "}", seller);
        String grain = Market.create("v3/goods.goods_category/create", "{\"name\":\"粮油\",\"pid\":0}", seller);
        Market.product(seller, fruit, "烟台红富士");
        Market.product(seller, grain, "东北大米");

        Activity categories = Screens.start(new Intent(RuntimeEnvironment.getApplication(), CategeotyListActivity.class).putExtra("enterType", "0"));
        Market.waitText(categories.getWindow().getDecorView(), "粮油");
        // A child category must not appear, since this screen lists top-level categories.
        assertNull(Market.text(categories.getWindow().getDecorView(), "苹果类"));
        Market.clickInRow(categories.getWindow().getDecorView(), "鲜果", 0);
        // The tap starts an activity; the test takes the started intent, checks its target and
        // launches it itself to inspect the product screen.
        Intent next = Screens.nextStarted();
        assertEquals(CategeoProductActivity.class.getName(), next.getComponent().getClassName());

        Activity products = Screens.start(next);
        Market.waitText(products.getWindow().getDecorView(), "烟台红富士");
        assertNull(Market.text(products.getWindow().getDecorView(), "东北大米"));
    }

    /** The categories come in one request: pulling up adds no second copy, and a later pull down still reloads. */
    @Test
    public void pullingUpAddsNoDuplicatesAndRefreshStillWorks() throws Exception {
        String seller = Market.account("13930000602", "香料合作社", true).token;
        Market.create("v3/goods.goods_category/create", "{\"name\":\"香料\",\"pid\":0}", seller);

        Activity categories = Screens.start(new Intent(RuntimeEnvironment.getApplication(), CategeotyListActivity.class).putExtra("enterType", "0"));
        View root = categories.getWindow().getDecorView();
        Market.waitText(root, "香料");
        Screens.pull(categories.findViewById(R.id.sr_refresh), true);
        // Created after the first load, so it can appear only if the pull down (false) asks the
        // server again.
        Market.create("v3/goods.goods_category/create", "{\"name\":\"花卉\",\"pid\":0}", seller);
        Screens.pull(categories.findViewById(R.id.sr_refresh), false);
        Market.waitText(root, "花卉");
        // A one-element array lets the lambda raise a count, since a local it captures must be
        // effectively final.
        int[] shown = {0};
        // The predicate returns false for every view, so nothing is ever matched and the walk over
        // TextViews serves only to count the 香料 labels.
        Market.first(root, android.widget.TextView.class, t -> {
            if (t.getText().toString().equals("香料")) {
                shown[0]++;
            }
            return false;
        });
        // Exactly one 香料 label shows that neither the pull up nor the reload added a duplicate.
        assertEquals(1, shown[0]);
    }
}
