/*
 * Robolectric test, run against the backend started once for the class, of a supplier taking a
 * member seller's product into its own product form. A seller's product is created, that seller's
 * custom id is read from the backend store, and a second seller posts a type 3 relation to it.
 * InputProductActivity then lists the member's product; the test selects it and confirms from the
 * navigation bar. Finally it checks that the AddProductActivity this starts carries the product's
 * quote and unit.
 */
package com.torroren.android.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.main.mvp.ui.activity.AddProductActivity;
import com.torroren.android.main.mvp.ui.activity.InputProductActivity;
import com.torroren.networklib.widget.CustomNavigatorBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A supplier picks products of one of its member sellers (InputProductActivity) and takes them into its own product form. */
@RunWith(RobolectricTestRunner.class)
public class MembersTest {
    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void memberSellersProductsAreTakenIntoTheForm() throws Exception {
        String seller = Sellers.signIn("13900000071").token;
        Supplier.product(seller, "有机大米", "");
        // The relation below needs the seller's custom_id, which is read from its saved SKU.
        String sellerCustom = Backend.start().store().find("goods.goods_sku", "skuname", "有机大米").get("custom_id").getAsString();
        String me = Sellers.signIn("13900000072").token;
        Accounts.post("v3/custom.custom/relation", "{\"to_custom_id\":\"" + sellerCustom + "\",\"type\":3}", me);   // no screen makes members

        Activity input = Screens.start(new Intent(RuntimeEnvironment.getApplication(), InputProductActivity.class)
                .putExtra("intoKey", 1001).putExtra("InputType", 1));
        View root = input.getWindow().getDecorView();
        Find.waitText(root, "供货户13900000071");                           // the member seller, chosen first
        View row = Find.waitText(root, "有机大米");
        // The price 2.5 shown here is the same quote the product form is expected to carry over.
        assertEquals("售价： 2.5 元", ((TextView) Find.inRow(row, R.id.tv_price)).getText().toString());
        // Selecting the row must come before the confirm in the navigation bar.
        Find.inRow(row, R.id.tv_selected).performClick();
        ((CustomNavigatorBar) input.findViewById(R.id.ll_barMenu)).getRightText().performClick();

        final Intent[] next = new Intent[1];
        // The next screen is asked for only after the confirm has been handled, so the test polls
        // for up to 5 seconds until an Intent is queued.
        Screens.waitFor(() -> (next[0] = Screens.nextStarted()) != null, 5000);
        assertEquals(AddProductActivity.class.getName(), next[0].getComponent().getClassName());
        Activity form = Screens.start(next[0]);
        View sku = Find.waitText(form.getWindow().getDecorView(), "有机大米");
        // Each check looks inside the row that shows the product name.
        assertEquals("2.5", ((TextView) Find.inRow(sku, R.id.tv_quote)).getText().toString());
        // The unit is checked only for containing 斤, not for matching exactly.
        assertTrue(((TextView) Find.inRow(sku, R.id.tv_unit)).getText().toString().contains("斤"));
    }
}
