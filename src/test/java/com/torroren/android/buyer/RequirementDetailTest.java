/*
 * Checks that a buyer's requirement shows its details on RequirementDetailActivity and can be
 * cancelled from there. The test creates a buyer, a category and a demand through Market and opens
 * the detail screen with the demand id and type 1. It compares the shown fields with the expected
 * texts, then cancels through the confirm dialog. Finally it checks the toast and the demand's
 * status in the backend store.
 */
package com.torroren.android.buyer;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.main.mvp.ui.activity.RequirementDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A buyer opens its requirement from its list (RequirementDetailActivity) and cancels it. */
@RunWith(RobolectricTestRunner.class)
public class RequirementDetailTest {

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void buyerSeesAndCancelsRequirement() throws Exception {
        String token = Market.account("13930000301", "城南食堂", false).token;
        String category = Market.create("v3/goods.goods_category/create", "{\"name\":\"茄子\",\"pid\":0}", token);
        // Returns the new demand's id, which the detail screen receives as its id extra and the
        // final check uses to read the stored row.
        String demand = Market.demand(token, category, "紫长茄", "3.0");

        Activity detail = Screens.start(new Intent(RuntimeEnvironment.getApplication(), RequirementDetailActivity.class)
                .putExtra("id", demand).putExtra("type", "1"));
        Market.waitText(detail.getWindow().getDecorView(), "紫长茄");
        // Only the price is passed in by this test, and 3.0 is expected to show as ￥3.0. The
        // place, contact, address and quality texts come from data the test does not set here.
        assertEquals("￥3.0", text(detail, R.id.tv_price_num));
        assertEquals("湖北省-武汉市-洪山区", text(detail, R.id.tv_product_place));
        assertEquals("张三", text(detail, R.id.tv_user_name));
        assertEquals("湖北省-武汉市-洪山区光谷大道1号", text(detail, R.id.tv_user_address));
        assertEquals("绿色食品", text(detail, R.id.tv_quality));

        // The push button cancels the requirement, but only after the dialog's 确定 button is
        // pressed.
        Market.click(detail.findViewById(R.id.tv_push_bt));
        Market.click(Market.dialogText("确定"));
        // Allows up to 8000 ms for the screen to finish once the cancel request has been answered.
        Screens.waitFor(detail::isFinishing, 8000);
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        // A cancelled demand has status -1 in the demand.demand table.
        assertEquals(-1, Backend.start().store().get("demand.demand", demand).get("status").getAsInt());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
