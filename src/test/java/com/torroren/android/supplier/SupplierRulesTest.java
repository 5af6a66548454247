package com.torroren.android.supplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.main.mvp.ui.activity.AddProductActivity;
import com.torroren.android.main.mvp.ui.activity.AddProductNewActivity;
import com.torroren.android.main.mvp.ui.activity.ProductInfoNewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the product jobs rest on: the form's required fields and unit rule, the price input filter, server errors. */
@RunWith(RobolectricTestRunner.class)
public class SupplierRulesTest {
    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void addFormRefusesMissingFieldsAndEqualUnits() throws Exception {
        String token = Sellers.signIn("13900000081").token;
        // With 箱 seeded, the first entry of both unit pickers is the same unit, which triggers the
        // rule below.
        Supplier.create("v3/setting/unit/create", "{\"key\":\"箱\",\"type\":1}", token);
        Activity form = Screens.start(new Intent(RuntimeEnvironment.getApplication(), AddProductNewActivity.class));
        // The checks run in order (name, origin, category); each toast names the first one that
        // fails.
        assertEquals("请输入品种名称!", submit(form));
        // A name of blanks counts as missing.
        ProductForm.set(form, R.id.tv_sku_name, "  ");
        assertEquals("请输入品种名称!", submit(form));
        ProductForm.set(form, R.id.tv_sku_name, "青椒");
        assertEquals("请选择原产地!", submit(form));
        form.findViewById(R.id.iv_map_location).performClick();
        // The map result comes back under result code 1029, as in ProductForm.fill.
        shadowOf(form).receiveResult(Screens.nextStarted(), 1029, new Intent().putExtra("adCode", "420111").putExtra("locName", "洪山区"));
        assertEquals("请选择您的品类!", submit(form));
        // the assist unit may not be the account unit
        Find.pickFirst(form.findViewById(R.id.tv_account_unit));
        Find.pickFirst(form.findViewById(R.id.tv_assist_unit));
        assertEquals("核算单位与辅助单位不能相同！", ShadowToast.getTextOfLatestToast());
        // The refused assist unit is cleared.
        assertEquals("", ((TextView) form.findViewById(R.id.tv_assist_unit)).getText().toString());
        // No refused submit saved a product.
        assertEquals(0, Backend.start().store().list("goods.goods").stream().filter(g -> g.get("name").getAsString().equals("青椒")).count());
    }

    @Test
    public void priceInputKeepsAnAmount() throws Exception {
        Sellers.signIn("13900000082");
        // as InputProductActivity opens the form with the products picked from a member seller
        Activity form = Screens.start(new Intent(RuntimeEnvironment.getApplication(), AddProductActivity.class)
                .putExtra("intoKey", 1001).putExtra("intoType", 2).putExtra("skulist", "[{\"skuname\":\"绿豆\"}]"));
        EditText quote = (EditText) Find.inRow(Find.waitText(form.getWindow().getDecorView(), "绿豆"), R.id.tv_quote);
        assertEquals("12.34", type(quote, "12.345"));      // two decimals at most
        assertEquals("1.23", type(quote, "1.2.3"));        // one point
        assertEquals("0.5", type(quote, ".5"));            // a leading point becomes 0.
        assertEquals("0", type(quote, "007"));             // no leading zeros
        // At most 8 digits.
        assertEquals("12345678", type(quote, "123456789")); // at most 99999999
        assertEquals("8", type(quote, "8元"));             // digits only
    }

    @Test
    public void serverErrorReachesTheDetailScreen() throws Exception {
        String token = Supplier.withProduct("13900000083", "豇豆");
        String goods = Backend.start().store().find("goods.goods", "name", "豇豆").get("id").getAsString();
        String sku = Backend.start().store().find("goods.goods_sku", "goods_id", goods).get("id").getAsString();
        // The goods is destroyed before the screen opens, and the sn passed below matches no
        // stored SKU.
        Accounts.post("v3/goods.goods/destroy", "{\"goods_id\":\"" + goods + "\"}", token);   // deleted meanwhile
        Screens.start(new Intent(RuntimeEnvironment.getApplication(), ProductInfoNewActivity.class)
                .putExtra("Skusn", "SKU-GONE").putExtra("SkuId", sku).putExtra("from", "supplier"));
        // The server's message is shown as a toast.
        Screens.waitFor(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    private static long lastTap;

    /** Taps the submit button once the app's guard against double taps (1 s of wall time) lets it through; returns the toast. */
    private static String submit(Activity form) throws InterruptedException {
        // With the last tap at 1000 ms and now at 1500 ms, this sleeps 501 ms. On the first call
        // lastTap is 0, so the sleep is 0.
        Thread.sleep(Math.max(0, lastTap + 1001 - System.currentTimeMillis()));
        lastTap = System.currentTimeMillis();
        form.findViewById(R.id.tv_push_bt).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clears the field and types the keys one by one, as the keyboard does. */
    private static String type(EditText field, String keys) {
        // Each insert sends one key through the field's filters, as typing does; setting the whole
        // string at once would not.
        field.getText().clear();
        for (char c : keys.toCharArray()) {
            field.getText().insert(field.getText().length(), String.valueOf(c));
        }
        return field.getText().toString();
    }
}
