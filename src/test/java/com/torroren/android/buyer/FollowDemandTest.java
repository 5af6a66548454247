/*
 * Sets up a buyer's requirement over HTTP, then logs in as a supplier and works the screens: it
 * follows the requirement on its detail, finds it in the followed-requirements list and unfollows
 * it after a confirm dialog. The backend's store is read at the end to check that the follow
 * record is gone.
 */
package com.torroren.android.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.main.mvp.ui.activity.MyFollowDemandActivity;
import com.torroren.android.main.mvp.ui.activity.PurchaseDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A supplier follows a requirement on its detail (PurchaseDetailActivity), finds it under 关注的需求 and unfollows it there. */
@RunWith(RobolectricTestRunner.class)
public class FollowDemandTest {

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void supplierFollowsAndUnfollowsRequirement() throws Exception {
        String buyer = Market.account("13930000401", "城北食堂", false).token;
        String category = Market.create("v3/goods.goods_category/create", "{\"name\":\"萝卜\",\"pid\":0}", buyer);
        String demand = Market.demand(buyer, category, "白萝卜", "1.2");
        // Created last, so the supplier's login is the app's session for the screens that follow.
        Market.account("13930000402", "河口农场", true);

        Activity detail = Screens.start(new Intent(RuntimeEnvironment.getApplication(), PurchaseDetailActivity.class).putExtra("purchaseId", demand));
        Market.waitText(detail.getWindow().getDecorView(), "白萝卜");
        // The detail shows only the region, whereas the followed list checked below appends the
        // street line.
        assertEquals("湖北省-武汉市-洪山区", ((TextView) detail.findViewById(R.id.tv_base_loc)).getText().toString());
        Market.click(detail.findViewById(R.id.ll_focus));
        Market.waitText(detail.getWindow().getDecorView(), "已关注");
        assertEquals("关注成功！", ShadowToast.getTextOfLatestToast());

        Activity follows = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MyFollowDemandActivity.class));
        View row = Market.row(Market.waitText(follows.getWindow().getDecorView(), "白萝卜"));
        assertEquals("湖北省-武汉市-洪山区光谷大道1号", ((TextView) row.findViewById(R.id.tv_product_place)).getText().toString());
        // clickInRow waits until the row is bound to an adapter position before clicking its
        // unfollow control.
        Market.clickInRow(follows.getWindow().getDecorView(), "白萝卜", R.id.btnUnRead);
        Market.click(Market.dialogText("确定"));
        Screens.waitFor(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()), 8000);
        // The follow record is looked up by follow_id, which holds the requirement id as an
        // integer; null means it was deleted.
        assertNull(Backend.start().store().find("custom.follow", "follow_id", Integer.parseInt(demand)));
    }
}
