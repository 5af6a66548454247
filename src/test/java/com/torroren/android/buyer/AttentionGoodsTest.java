/*
 * Covers following products from the buyer's supply hall, with data seeded through Market helpers
 * against a backend started once for the class. The first test creates a seller with a category
 * and a product, then a non-seller account, and follows the product in MainSupplyFragment. It then
 * opens the followed list, checks the price and quantity text, unfollows after confirming a
 * dialog, and verifies that the server holds no follow record for that SKU. The second test loads
 * two pages from 21 products, follows one, and expects the list to be rebuilt at 20 rows rather
 * than grow.
 */
package com.torroren.android.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.main.mvp.ui.activity.AttentionGoodsActivity;
import com.torroren.android.main.mvp.ui.activity.MainActivity;
import com.torroren.android.main.mvp.ui.fragment.MainSupplyFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A buyer follows a product in the supply hall (MainSupplyFragment), finds it under 关注的商品 and unfollows it there. */
@RunWith(RobolectricTestRunner.class)
public class AttentionGoodsTest {

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void buyerFollowsProductFromTheSupplyHall() throws Exception {
        String seller = Market.account("13930000701", "橘园合作社", true).token;
        // Market.create returns the new category's id, which is passed on as the product's
        // category.
        String category = Market.create("v3/goods.goods_category/create", "{\"name\":\"橘柚类\",\"pid\":0}", seller);
        Market.product(seller, category, "宜昌蜜桔");
        Market.account("13930000702", "光谷超市", false);

        FragmentActivity main = (FragmentActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        MainSupplyFragment hall = Market.fragment(main, MainSupplyFragment.class, null);
        View row = Market.row(Market.waitText(hall.getView(), "宜昌蜜桔"));
        // Before the follow the row's label reads 关注; after the follow succeeds, the test waits
        // for 已关注 to appear in the hall.
        assertEquals("关注", ((TextView) row.findViewById(R.id.t_focus_text)).getText().toString());
        Market.clickInRow(hall.getView(), "宜昌蜜桔", R.id.ll_focus);
        Screens.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()), 8000);
        Market.waitText(hall.getView(), "已关注");

        Activity follows = Screens.start(new Intent(RuntimeEnvironment.getApplication(), AttentionGoodsActivity.class));
        View followed = Market.row(Market.waitText(follows.getWindow().getDecorView(), "宜昌蜜桔"));
        // The followed row must show the price 3.5 with 元 and the quantity 10 with 斤.
        assertEquals("3.5元", ((TextView) followed.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("10斤", ((TextView) followed.findViewById(R.id.tv_ding)).getText().toString());
        Market.clickInRow(follows.getWindow().getDecorView(), "宜昌蜜桔", R.id.btnUnRead);
        Market.click(Market.dialogText("确定"));
        Screens.waitFor(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()), 8000);
        // The SKU is looked up by name so its id can be matched against follow_id; a null follow
        // record shows that the unfollow reached the server.
        JsonObject sku = Backend.start().store().find("goods.goods_sku", "skuname", "宜昌蜜桔");
        assertNull(Backend.start().store().find("custom.follow", "follow_id", sku.get("id")));
    }

    /** Following a product after a second page has loaded lists the hall again from page 1 (20 rows), not page 2 twice. */
    @Test
    public void followAfterLoadingMoreListsEachProductOnce() throws Exception {
        String seller = Market.account("13930000711", "砀山果园", true).token;
        String category = Market.create("v3/goods.goods_category/create", "{\"name\":\"梨果类\",\"pid\":0}", seller);
        // 21 products are one more than the 20 rows the test expects on the first page, so a
        // second page has to be loaded to show them all.
        for (int i = 1; i <= 21; i++) {
            Market.product(seller, category, "砀山酥梨" + i);
        }
        Market.account("13930000712", "西湖超市", false);

        FragmentActivity main = (FragmentActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        MainSupplyFragment hall = Market.fragment(main, MainSupplyFragment.class, null);
        // The test expects 砀山酥梨21 among the first rows and waits for it before counting them.
        Market.waitText(hall.getView(), "砀山酥梨21");
        RecyclerView rows = hall.getView().findViewById(R.id.mRvmyProductList);
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 20, 8000);
        // Pulling up (true) loads the next page, so the count rises above 20.
        Screens.pull(hall.getView().findViewById(R.id.refresh), true);
        Screens.waitFor(() -> rows.getAdapter().getItemCount() > 20, 8000);
        // Recorded so that the next wait ends as soon as the follow changes the row count.
        int loaded = rows.getAdapter().getItemCount();
        Market.clickInRow(hall.getView(), "砀山酥梨21", R.id.ll_focus);
        Screens.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()), 8000);
        Screens.waitFor(() -> rows.getAdapter().getItemCount() != loaded, 8000);
        // After the follow the hall is listed again from page 1, so exactly 20 rows remain;
        // appending page 2 a second time would leave more.
        assertEquals(20, rows.getAdapter().getItemCount());
    }
}
