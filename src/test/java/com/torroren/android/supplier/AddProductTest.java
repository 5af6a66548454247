package com.torroren.android.supplier;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.main.mvp.ui.activity.AddProductNewActivity;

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
        String leaf = ProductForm.seed(Sellers.signIn("13900000011").token, "蔬菜", "白菜");
        Activity form = Screens.start(new Intent(RuntimeEnvironment.getApplication(), AddProductNewActivity.class));
        ProductForm.fill(form, "高山白菜", "蔬菜", "白菜");

        form.findViewById(R.id.tv_push_bt).performClick();
        Screens.waitFor(form::isFinishing, 5000);
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
        JsonObject sku = Backend.start().store().find("goods.goods_sku", "skuname", "高山白菜");
        assertEquals("3.5", sku.get("quote").getAsString());
        assertEquals(leaf, sku.get("catid").getAsString());
        assertEquals("420111", sku.get("district_id").getAsString());
        assertEquals("斤", sku.get("unit_text").getAsString());
    }
}
