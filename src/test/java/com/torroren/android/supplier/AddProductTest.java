/*
 * Robolectric tests of the supplier's wholesale product form, run against the backend started once
 * for the class. Each test signs in a seller, seeds a category path with ProductForm.seed, fills
 * AddProductNewActivity through ProductForm.fill, publishes and waits for the form to finish. The
 * first test reads the saved SKU back from the backend store. The second follows the chosen origin
 * district into the product tab and the edit form, and changes it there by handing back a map
 * result.
 */
package com.torroren.android.supplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.main.mvp.ui.activity.AMapActivity;
import com.torroren.android.main.mvp.ui.activity.AddProductNewActivity;
import com.torroren.android.main.mvp.ui.fragment.MainProductManagerFragmentNew;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A supplier publishes a wholesale product ("/suplier/add/product") and the server keeps it. */
@RunWith(RobolectricTestRunner.class)
public class AddProductTest {
    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void supplierPublishesProduct() throws Exception {
        // seed returns the id of the leaf category, which the saved SKU's catid must equal.
        String leaf = ProductForm.seed(Sellers.signIn("13900000011").token, "蔬菜", "白菜");
        Activity form = Screens.start(new Intent(RuntimeEnvironment.getApplication(), AddProductNewActivity.class));
        // Only the name and the category path are passed in; the quote, unit and district checked
        // below come from ProductForm.fill itself.
        ProductForm.fill(form, "高山白菜", "蔬菜", "白菜");

        form.findViewById(R.id.tv_push_bt).performClick();
        // The form finishes once publishing has been answered, and the success toast is read only
        // after that.
        Screens.waitFor(form::isFinishing, 5000);
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
        // The SKU is looked up by name in the goods.goods_sku table of the backend store.
        JsonObject sku = Backend.start().store().find("goods.goods_sku", "skuname", "高山白菜");
        assertEquals("3.5", sku.get("quote").getAsString());
        assertEquals(leaf, sku.get("catid").getAsString());
        assertEquals("420111", sku.get("district_id").getAsString());
        assertEquals("斤", sku.get("unit_text").getAsString());
    }

    /** The origin picked on the form is named in the product list and again on the edit form; an unknown district names none. */
    @Test
    public void originIsNamedInTheListAndTheEditForm() throws Exception {
        String token = Sellers.signIn("13900000012").token;
        ProductForm.seed(token, "杂粮", "小米");
        Activity form = Screens.start(new Intent(RuntimeEnvironment.getApplication(), AddProductNewActivity.class));
        ProductForm.fill(form, "沁州黄小米", "杂粮", "小米");             // the map hands back 420111
        form.findViewById(R.id.tv_push_bt).performClick();
        Screens.waitFor(form::isFinishing, 5000);
        // A second product is created straight through the API with district 999999, so one row of
        // the list carries a district the app cannot name.
        Accounts.post("v3/goods.goods/create", "{\"goods\":{\"name\":\"黄小米\",\"district_id\":\"999999\"},\"skus\":[{\"skuname\":\"黄小米\",\"quote\":\"6.00\"}]}", token);
        Supplier.openMain();
        View tab = Supplier.page(MainProductManagerFragmentNew.class);
        // The API-made product's origin cell is empty.
        assertEquals("", ((TextView) Find.inRow(Find.waitText(tab, "黄小米"), R.id.tv_buy_address)).getText().toString());
        View row = Find.waitText(tab, "沁州黄小米");
        // The form's district 420111 is named in full as province-city-district.
        assertEquals("湖北省-武汉市-洪山区", ((TextView) Find.inRow(row, R.id.tv_buy_address)).getText().toString());

        Find.inRow(row, R.id.btnEdit).performClick();
        // The edit form is started from the Intent that the row's Edit button asked for.
        Activity edit = Screens.start(Screens.nextStarted());
        // The edit form fills its fields after it starts, so the location is awaited instead of
        // read at once.
        Screens.waitFor(() -> "湖北省-武汉市-洪山区".equals(((TextView) edit.findViewById(R.id.tv_base_location)).getText().toString()), 5000);
        // a new origin on the map is named in its turn
        shadowOf(edit).receiveResult(new Intent(edit, AMapActivity.class), 1029, new Intent().putExtra("adCode", "420106").putExtra("locName", "武昌"));
        Find.pickFirst(edit.findViewById(R.id.ll_tv_mark));              // the detail carries no label: picked again
        // Publishing from the edit form saves the map's new district 420106.
        edit.findViewById(R.id.tv_push_bt).performClick();
        Screens.waitFor(edit::isFinishing, 5000);
        // The already-open tab is then waited on until it shows the new district's name.
        Find.waitText(tab, "湖北省-武汉市-武昌区");
    }
}
