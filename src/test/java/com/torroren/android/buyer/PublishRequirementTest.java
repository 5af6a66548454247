/*
 * Robolectric tests of PublishRequirementActivity. The first test gives a buyer a two-level
 * category and an address, then opens the form from the requirement list's navigator button. It
 * fills the form as a user would, answering the map and category screens by hand. It then checks
 * the saved demand.demand row and the new row in the list. The second test empties the area tables
 * before the form opens and checks that confirming the empty origin picker leaves the label
 * unchanged.
 */
package com.torroren.android.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.main.db.SysAddressHelper;
import com.torroren.android.main.mvp.ui.activity.MainActivity;
import com.torroren.android.main.mvp.ui.activity.PublishRequirementActivity;
import com.torroren.android.main.mvp.ui.activity.SelectSysCategotyListActivity;
import com.torroren.android.main.mvp.ui.fragment.MainRequirementFragment;
import com.torroren.networklib.widget.CustomNavigatorBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A buyer publishes a requirement ("/purchase/add/requirement") from the requirement list and sees it listed. */
@RunWith(RobolectricTestRunner.class)
public class PublishRequirementTest {

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void buyerPublishesRequirementFromTheList() throws Exception {
        String token = Market.account("13930000101", "城东食堂", false).token;
        // Two levels: 娃娃菜's pid is 叶菜类's id, and the child is the category that the saved
        // requirement must carry.
        String veg = Market.create("v3/goods.goods_category/create", "{\"name\":\"叶菜类\",\"pid\":0}", token);
        String babyCabbage = Market.create("v3/goods.goods_category/create", "{\"name\":\"娃娃菜\",\"pid\":" + veg + "}", token);
        // District 420111 matches the area that the map result below reports. This address is the
        // one the received-address picker later offers.
        Market.create("v3/user.address/create", "{\"name\":\"张三\",\"mobile\":\"13800000000\",\"address\":\"光谷大道1号\",\"district_id\":420111}", token);

        MainActivity main = (MainActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        MainRequirementFragment all = Market.fragment(main, MainRequirementFragment.class, "");
        // The empty-list text shows that the first load of the 全部 list finished before anything is
        // clicked.
        Market.waitText(all.getView(), "没有 全部 信息!");
        // Draining the started intents empties the queue, so the next one read is the one the
        // button starts.
        while (Screens.nextStarted() != null) {
            // what the main screen started on its own
        }
        Market.click(((CustomNavigatorBar) all.getView().findViewById(R.id.ll_barMenu)).getRightImage());
        // A one-element array lets the waitFor lambda keep the intent it polled.
        final Intent[] next = new Intent[1];
        Screens.waitFor(() -> (next[0] = Screens.nextStarted()) != null, 8000);
        assertEquals(PublishRequirementActivity.class.getName(), next[0].getComponent().getClassName());
        Activity form = Screens.start(next[0]);

        ((TextView) form.findViewById(R.id.tv_name)).setText("奶白菜");
        ((TextView) form.findViewById(R.id.tv_special)).setText("要新鲜的，每周两次");
        form.findViewById(R.id.iv_map_location).performClick();
        // The map screen is not run. The form receives its result directly, with request code 1029
        // and the adCode and locName extras it reads.
        shadowOf(form).receiveResult(Screens.nextStarted(), 1029, new Intent().putExtra("adCode", "420111").putExtra("locName", "湖北省武汉市洪山区"));
        Market.click(form.findViewById(R.id.ll_tv_category));
        Intent pick = Screens.nextStarted();
        assertEquals(SelectSysCategotyListActivity.class.getName(), pick.getComponent().getClassName());
        ActivityController<SelectSysCategotyListActivity> picker = Robolectric.buildActivity(SelectSysCategotyListActivity.class, pick).setup();
        Activity categories = picker.get();
        // The parent row is clicked before the child, which is how the picker reaches the second
        // level.
        Market.clickInRow(categories.getWindow().getDecorView(), "叶菜类", 0);
        Market.clickInRow(categories.getWindow().getDecorView(), "娃娃菜", 0);
        Market.click(((CustomNavigatorBar) categories.findViewById(R.id.ll_barMenu)).getRightText());
        // The picker finishes itself on 确定, which hands the chosen category back to the form.
        assertTrue(categories.isFinishing());
        picker.pause().stop().destroy();                    // as Android ends a finished screen
        // The form shows the child's name once the result arrives; this is polled for up to 5
        // seconds.
        Screens.waitFor(() -> "娃娃菜".equals(((TextView) form.findViewById(R.id.tv_category)).getText().toString()), 5000);
        Market.pick(form.findViewById(R.id.ll_tv_quality), "绿色食品");
        ((TextView) form.findViewById(R.id.tv_input_price)).setText("1.8");
        ((TextView) form.findViewById(R.id.tv_minimum_scale)).setText("500");
        Market.pick(form.findViewById(R.id.ll_received_address), "湖北省-武汉市-洪山区光谷大道1号");

        Market.click(form.findViewById(R.id.tv_push_bt));
        Screens.waitFor(form::isFinishing, 8000);
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        JsonObject saved = Backend.start().store().find("demand.demand", "skuname", "奶白菜");
        // category_id is the child category's id, and area_id comes from the map result, not from
        // the address.
        assertEquals(babyCabbage, saved.get("category_id").getAsString());
        assertEquals("420111", saved.get("area_id").getAsString());

        // the list heard of the new requirement and shows it, open for quotes
        View row = Market.row(Market.waitText(all.getView(), "奶白菜"));
        // Price, address and quality in the list row must match the values entered in the form.
        assertEquals("￥1.8", ((TextView) row.findViewById(R.id.tv_price_num)).getText().toString());
        assertEquals("湖北省-武汉市-洪山区光谷大道1号", ((TextView) row.findViewById(R.id.tv_product_place)).getText().toString());
        assertEquals("绿色食品", ((TextView) row.findViewById(R.id.tv_quality)).getText().toString());
    }

    /** The origin picker opened before the area tables are loaded is empty; its 确定 picks nothing. */
    @Test
    public void originConfirmedBeforeAreasLoadPicksNothing() throws Exception {
        Market.account("13930000102", "城西食堂", false);
        SysAddressHelper.deleteAll(RuntimeEnvironment.getApplication());   // the area tables are not loaded yet
        Activity form = Screens.start(new Intent(RuntimeEnvironment.getApplication(), PublishRequirementActivity.class));
        Market.click(form.findViewById(R.id.ll_base_location));
        // The picker has nothing to choose, and 确定 is pressed anyway.
        Market.dialogText("确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The label keeps its prompt text, so no origin was set.
        assertEquals("请选择原产地", ((TextView) form.findViewById(R.id.tv_base_location)).getText().toString());
    }
}
