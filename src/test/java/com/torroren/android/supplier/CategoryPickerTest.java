/*
 * Drives the supplier's pickers under Robolectric against the backend started once per class, with
 * data made through the Supplier helper's create calls. The scope test builds a root category with
 * two children, opens the picker from the application form, picks the root's row, confirms and
 * checks the form's count label. The product test starts the product picker directly and checks
 * the result it sets on confirm.
 */
package com.torroren.android.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.main.mvp.ui.activity.ApplyNaturalPersonActivity;
import com.torroren.android.main.mvp.ui.activity.SelectCategotyProductListActivity;
import com.torroren.networklib.widget.CustomNavigatorBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The business-scope picker (SelectRegistCategotyListActivity) of a supplier application: a whole root category is chosen; and the product picker by category. */
@RunWith(RobolectricTestRunner.class)
public class CategoryPickerTest {
    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void applicantChoosesAWholeCategory() throws Exception {
        Accounts.signUp("13900000091", "pw123456");
        String token = Accounts.signIn(RuntimeEnvironment.getApplication(), "13900000091", "pw123456").token;
        // create returns the new category's id, which becomes the pid of the two children. pid 0
        // makes this one a root.
        String root = Supplier.create("v3/goods.goods_category/create", "{\"name\":\"茶叶\",\"pid\":0}", token);
        Supplier.create("v3/goods.goods_category/create", "{\"name\":\"绿茶\",\"pid\":" + root + "}", token);
        Supplier.create("v3/goods.goods_category/create", "{\"name\":\"红茶\",\"pid\":" + root + "}", token);
        Activity form = Screens.start(new Intent(RuntimeEnvironment.getApplication(), ApplyNaturalPersonActivity.class));

        form.findViewById(R.id.ll_category).performClick();
        // A one-slot array lets the lambda hand back the started intent. The picker class is then
        // loaded from that intent's component name.
        final Intent[] next = new Intent[1];
        Screens.waitFor(() -> (next[0] = Screens.nextStarted()) != null, 5000);
        ActivityController<?> picker = Robolectric.buildActivity(
                Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup();
        View screen = picker.get().getWindow().getDecorView();
        Find.waitText(screen, "绿茶");                                       // the root's children, shown with it
        // Only the root's checkbox is clicked. The row is found by the root's name, and its
        // cb_select is taken from that same row.
        Find.inRow(Find.text(screen, "茶叶"), R.id.cb_select).performClick(); // the whole root
        ((CustomNavigatorBar) picker.get().findViewById(R.id.ll_barMenu)).getRightText().performClick();
        // After confirming, the picker is taken through pause, stop and destroy, as leaving the
        // screen would do.
        picker.pause().stop().destroy();

        // One whole root counts as one category, even with two children under it. The label is
        // polled for up to 5000 ms.
        Screens.waitFor(() -> "已选择1个品类".equals(((TextView) form.findViewById(R.id.tv_category)).getText().toString()), 5000);
    }

    /** The product picker (SelectCategotyProductListActivity) hands the products chosen back on confirm. */
    @Test
    public void pickedProductsGoBackToTheCaller() throws Exception {
        String token = Sellers.signIn("13900000092").token;
        Supplier.create("v3/custom.category/create", "{\"name\":\"菌菇\",\"pid\":0,\"status\":1}", token);
        Supplier.product(token, "香菇", "");
        ActivityController<SelectCategotyProductListActivity> picker = Robolectric.buildActivity(SelectCategotyProductListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectCategotyProductListActivity.class).putExtra("productList", "")).setup();
        View screen = picker.get().getWindow().getDecorView();
        // Waits for the product's name, then clicks the whole item_layout of that row.
        Find.inRow(Find.waitText(screen, "香菇"), R.id.item_layout).performClick();
        ((CustomNavigatorBar) picker.get().findViewById(R.id.ll_barMenu)).getRightText().performClick();

        assertTrue(picker.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).getResultCode());
        // The result's productList text is only checked for the product's name, not for its
        // format.
        assertTrue(shadowOf(picker.get()).getResultIntent().getStringExtra("productList").contains("香菇"));
    }
}
