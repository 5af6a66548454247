package com.torroren.android.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.main.mvp.ui.activity.AMapActivity;
import com.torroren.android.main.mvp.ui.activity.SelectSysCategotyListActivity;
import com.torroren.networklib.widget.CustomNavigatorBar;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Fills the add-product forms (wholesale and retail share their controls) as a supplier does. */
final class ProductForm {
    private ProductForm() {
    }

    /** What the forms pick from, kept by the platform: the unit 斤 and a system category root with one leaf. */
    static String seed(String token, String root, String leaf) throws Exception {
        // This seeds 斤 for the account and scale unit pickers; fill checks that tv_units shows it.
        Supplier.create("v3/setting/unit/create", "{\"key\":\"斤\",\"type\":1,\"status\":1}", token);
        String rootId = Supplier.create("v3/goods.goods_category/create", "{\"name\":\"" + root + "\",\"pid\":0}", token);
        // The leaf's pid is the root's id, sent unquoted; the leaf's id is returned.
        return Supplier.create("v3/goods.goods_category/create", "{\"name\":\"" + leaf + "\",\"pid\":" + rootId + "}", token);
    }

    /**
     * Run seed first with the same root and leaf, with the supplier signed in.
     */
    static void fill(Activity form, String name, String root, String leaf) throws Exception {
        set(form, R.id.tv_sku_name, name);
        // origin: the map screen hands back the district it located
        form.findViewById(R.id.iv_map_location).performClick();
        Intent map = Screens.nextStarted();
        assertEquals(AMapActivity.class.getName(), map.getComponent().getClassName());
        // The second argument is the result code; the form reads the district from adCode and
        // locName.
        shadowOf(form).receiveResult(map, 1029, new Intent().putExtra("adCode", "420111").putExtra("locName", "湖北省武汉市洪山区"));
        // category: the system category screen, root then leaf, confirmed
        form.findViewById(R.id.ll_tv_category).performClick();
        Intent pick = Screens.nextStarted();
        assertEquals(SelectSysCategotyListActivity.class.getName(), pick.getComponent().getClassName());
        // The category screen is built by hand so that it can be ended below like a real finished
        // screen.
        ActivityController<SelectSysCategotyListActivity> screen = Robolectric.buildActivity(SelectSysCategotyListActivity.class, pick).setup();
        Activity categories = screen.get();
        Sellers.clickRow(Find.waitText(categories.getWindow().getDecorView(), root));
        Sellers.clickRow(Find.waitText(categories.getWindow().getDecorView(), leaf));
        ((CustomNavigatorBar) categories.findViewById(R.id.ll_barMenu)).getRightText().performClick();
        // The confirm button must close the screen, or no category reaches the form.
        assertTrue(categories.isFinishing());
        screen.pause().stop().destroy();                    // as Android ends a finished screen
        // The form shows the category only after the picker has closed, so the test waits for it.
        Screens.waitFor(() -> leaf.equals(((TextView) form.findViewById(R.id.tv_category)).getText().toString()), 5000);
        // label, type, account unit and scale unit through their pickers
        Find.pickFirst(form.findViewById(R.id.ll_tv_mark));
        Find.pickFirst(form.findViewById(R.id.ll_tv_type));
        Find.pickFirst(form.findViewById(R.id.tv_account_unit));
        Find.pickFirst(form.findViewById(R.id.ll_tv_scale_unit));
        assertEquals("斤", ((TextView) form.findViewById(R.id.tv_units)).getText().toString());
        set(form, R.id.tv_input_price, "3.5");
        set(form, R.id.tv_minimum_scale, "100");
        set(form, R.id.tv_input_plant, "50");
        set(form, R.id.tv_input_production, "2000");
    }

    static void set(Activity form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }
}
