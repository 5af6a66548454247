/*
 * Robolectric test of the retail product form, run against the backend started once for the class.
 * A seller's category path is seeded, AddRetailProductActivity is filled through ProductForm.fill
 * and published, and then the saved goods row and both lists on the product tab are checked.
 */
package com.torroren.android.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.main.mvp.ui.activity.AddRetailProductActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A supplier publishes a retail product ("/suplier/add/retail/product"); it is listed under its retail products. */
@RunWith(RobolectricTestRunner.class)
public class AddRetailProductTest {
    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void supplierPublishesRetailProduct() throws Exception {
        ProductForm.seed(Sellers.signIn("13900000041").token, "水果", "苹果");
        Activity form = Screens.start(new Intent(RuntimeEnvironment.getApplication(), AddRetailProductActivity.class));
        ProductForm.fill(form, "红富士", "水果", "苹果");
        // ll_poor_no is clicked before publishing, and the saved goods row then holds is_help_poor
        // 0.
        form.findViewById(R.id.ll_poor_no).performClick();

        form.findViewById(R.id.tv_push_bt).performClick();
        Screens.waitFor(form::isFinishing, 5000);
        assertEquals("产品添加成功！", ShadowToast.getTextOfLatestToast());
        // The flag sits on the goods.goods row, looked up by product name, not on the SKU.
        assertEquals("0", Backend.start().store().find("goods.goods", "name", "红富士").get("is_help_poor").getAsString());
        // the product tab lists it among the retail products, not the wholesale ones
        Supplier.openMain();
        // Index 1 is checked with waitText, which lays the view out and waits; index 0 gets a
        // single Find.text look, which returns null when no visible text matches.
        Find.waitText(Supplier.productList(1), "红富士");
        assertNull(Find.text(Supplier.productList(0), "红富士"));
    }
}
