/*
 * Checks that products a buyer has opened appear on the recently browsed screen, with the later
 * one placed higher. The test uses Market to create a seller, a category, two products and a buyer
 * account. It opens each product's detail screen through view, in a fixed order, then starts
 * RecentlyBrowsedActivity and compares the vertical positions of the two rows. The backend is
 * started once for the class, before any test runs.
 */
package com.torroren.android.buyer;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.torroren.android.Backend;
import com.torroren.android.Screens;
import com.torroren.android.main.mvp.ui.activity.ProductInfoNewActivity;
import com.torroren.android.main.mvp.ui.activity.RecentlyBrowsedActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The products a buyer looked at (ProductInfoNewActivity) are listed under 最近浏览, the latest first. */
@RunWith(RobolectricTestRunner.class)
public class RecentlyBrowsedTest {

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void viewedProductsAreListedLatestFirst() throws Exception {
        String seller = Market.account("13930000801", "茶园合作社", true).token;
        String category = Market.create("v3/goods.goods_category/create", "{\"name\":\"名优茶\",\"pid\":0}", seller);
        Market.product(seller, category, "恩施玉露");
        Market.product(seller, category, "赤壁青砖茶");
        Market.account("13930000802", "茶楼甲", false);

        // The order of these two calls is what the test checks: 恩施玉露 is viewed first, so its row
        // must end up below the row for 赤壁青砖茶.
        view("恩施玉露");
        view("赤壁青砖茶");
        Activity recent = Screens.start(new Intent(RuntimeEnvironment.getApplication(), RecentlyBrowsedActivity.class));
        View root = recent.getWindow().getDecorView();
        int older = Market.row(Market.waitText(root, "恩施玉露")).getTop();
        int newer = Market.row(Market.waitText(root, "赤壁青砖茶")).getTop();
        // A smaller top value means the row is higher on screen. For example, a newer row at 0 and
        // an older row at 120 passes.
        assertTrue(newer < older);
    }

    /** Opens the product's detail as the supply lists do (sku number and id, from the purchase side). */
    private static void view(String skuname) throws Exception {
        // Looks up the stored sku row by its name to get the sn and id that the detail screen
        // expects as extras.
        JsonObject sku = Backend.start().store().find("goods.goods_sku", "skuname", skuname);
        Activity detail = Screens.start(new Intent(RuntimeEnvironment.getApplication(), ProductInfoNewActivity.class)
                .putExtra("Skusn", sku.get("sn").getAsString()).putExtra("SkuId", sku.get("id").getAsString()).putExtra("from", "purchase"));
        // Waits for the text 3.5 to appear, so the detail screen has finished loading before the
        // next product is opened or the list is read.
        Market.waitText(detail.getWindow().getDecorView(), "3.5");
    }
}
