/*
 * Robolectric tests of the product detail screen, ProductInfoNewActivity, run against the backend
 * started once for the class. Two tests move a seller's product off and back onto the shelf with
 * the sb_state switch and read the SKU status from the backend store, 0 off and 1 on, as asserted.
 * A third test signs in a buyer and opens two sellers' products from the buyer's home list,
 * checking that each detail names its own seller. The helpers read the detail's text fields, after
 * waiting until its content shows the product.
 */
package com.torroren.android.supplier;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.main.mvp.ui.activity.ProductInfoNewActivity;

import com.torroren.android.main.mvp.ui.fragment.MainHomePurchaseFragment;
import com.torroren.android.main.mvp.ui.fragment.MainProductManagerFragmentNew;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A product row of the supplier's product tab opens its detail, which shows what was saved and shelves it. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {
    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void rowOpensDetailThatTakesProductOffTheShelf() throws Exception {
        // The seller's product starts on the shelf, as the 已上架 state below shows.
        Supplier.withProduct("13900000031", "冬枣");
        Supplier.openMain();
        View tab = Supplier.page(MainProductManagerFragmentNew.class);
        // The click goes to cd_child in the product's row, which asks for the detail screen.
        Find.inRow(Find.waitText(tab, "冬枣"), R.id.cd_child).performClick();
        Intent next = Screens.nextStarted();
        assertEquals(ProductInfoNewActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Screens.start(next);
        // The detail fills its fields after it starts, so the name is awaited before the other
        // fields are read.
        Screens.waitFor(() -> "冬枣".equals(text(detail, R.id.tv_content)), 5000);
        assertEquals("2.5", text(detail, R.id.tv_price));
        assertEquals("元/斤", text(detail, R.id.tv_unit));
        assertEquals("已上架", text(detail, R.id.tv_state));

        ((CompoundButton) detail.findViewById(R.id.sb_state)).setChecked(false);
        // The label changes once unchecking the switch has been answered, and the store then holds
        // status 0.
        Screens.waitFor(() -> "上架此商品".equals(text(detail, R.id.tv_state)), 5000);
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("0", Backend.start().store().find("goods.goods_sku", "skuname", "冬枣").get("status").getAsString());
    }

    @Test
    public void detailPutsAProductOffTheShelfBackOn() throws Exception {
        String token = Supplier.withProduct("13900000035", "青枣");
        String goods = Backend.start().store().find("goods.goods", "name", "青枣").get("id").getAsString();
        // The product is taken off the shelf through the API first, so the detail opens in the off
        // state.
        Accounts.post("v3/goods.goods/set_status", "{\"goods_id\":\"" + goods + "\",\"status\":\"0\"}", token);
        String sku = Backend.start().store().find("goods.goods_sku", "goods_id", goods).get("id").getAsString();
        String sn = Backend.start().store().find("goods.goods_sku", "goods_id", goods).get("sn").getAsString();
        // The detail is opened directly with the SKU's sn and id and from=supplier, without going
        // through the product tab.
        Activity detail = Screens.start(new Intent(RuntimeEnvironment.getApplication(), ProductInfoNewActivity.class)
                .putExtra("Skusn", sn).putExtra("SkuId", sku).putExtra("from", "supplier"));
        Screens.waitFor(() -> "上架此商品".equals(text(detail, R.id.tv_state)), 5000);

        ((CompoundButton) detail.findViewById(R.id.sb_state)).setChecked(true);      // the first toggle
        Screens.waitFor(() -> "已上架".equals(text(detail, R.id.tv_state)), 5000);
        // The store holds status 1 after a single toggle.
        assertEquals("1", Backend.start().store().find("goods.goods_sku", "skuname", "青枣").get("status").getAsString());
    }

    @Test
    public void buyerSeesEachProductsOwnSeller() throws Exception {
        Supplier.withProduct("13900000032", "蜜桔");
        Supplier.withProduct("13900000033", "脐橙");
        // A buyer account is set up, and the buyer is then signed in, so the main screen opens on
        // the buyer's home.
        Supplier.buyer("13900000034", "食堂丙");
        Accounts.signIn(RuntimeEnvironment.getApplication(), "13900000034", "pw123456");
        Supplier.openMain();
        View home = Supplier.page(MainHomePurchaseFragment.class);
        // Each seller is named 供货户 plus its phone, so the two distinct names show that each detail
        // follows its own product.
        assertEquals("经营商家:供货户13900000032", seller(home, "蜜桔"));
        assertEquals("经营商家:供货户13900000033", seller(home, "脐橙"));
    }

    /** Opens the product from the buyer's home list; the seller its detail names. */
    private static String seller(View home, String product) throws Exception {
        // The click target is the ll_parent around the product's text.
        View row = Find.inRow(Find.waitText(home, product), R.id.ll_parent);
        while (Screens.nextStarted() != null) ;                  // screens asked for while the main screen started
        // Once the queue is drained, the Intent that follows the click is the detail screen.
        row.performClick();
        Activity detail = Screens.start(Screens.nextStarted());
        Screens.waitFor(() -> product.equals(text(detail, R.id.tv_content)), 5000);
        // The seller name is read only after the content shows the product, so it belongs to this
        // product.
        return text(detail, R.id.tv_supplier_name);
    }

    private static String text(Activity a, int id) {
        // The view with this id is assumed to be a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
