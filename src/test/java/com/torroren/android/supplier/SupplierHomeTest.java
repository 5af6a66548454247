/*
 * Checks what supplier and buyer home pages show, with data made through the Supplier, Sellers and
 * Accounts helpers against the backend started once per class. Each test signs the viewer in,
 * opens the main screen with Supplier.openMain and reads one fragment's view with Supplier.page,
 * polling for text that arrives from the network. The due tests place orders at chosen times, two
 * of them by rewriting create_time in the backend's store. They then switch the period through the
 * popup and compare the due figure.
 */
package com.torroren.android.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.main.mvp.ui.activity.AddProductNewActivity;
import com.torroren.android.main.mvp.ui.activity.PurchaseDetailActivity;
import com.torroren.android.main.mvp.ui.fragment.MainHomeDistrbutionFragment;
import com.torroren.android.main.mvp.ui.fragment.MainSupplyFragment;
import com.torroren.android.main.mvp.ui.fragment.ProductBannerFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/**
 * The supplier's home shows buyers' requirements and what its sales of a period are due; buyers' home and supply hall
 * show suppliers' products on the shelf.
 */
@RunWith(RobolectricTestRunner.class)
public class SupplierHomeTest {
    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void supplierHomeShowsBuyersRequirement() throws Exception {
        String buyer = Supplier.buyer("13900000061", "城南超市");
        // The demand needs one of the buyer's addresses. create returns ids, and the address id
        // goes into the demand.
        String address = Supplier.create("v3/user.address/create", "{\"name\":\"王经理\",\"mobile\":\"13900000061\",\"address\":\"南湖路1号\"}", buyer);
        String demand = Supplier.create("v3/demand.demand/create", "{\"skuname\":\"大白菜\",\"category_id\":\"325\",\"number\":\"500\","
                + "\"price\":\"1.2\",\"address_id\":\"" + address + "\"}", buyer);
        Sellers.signIn("13900000062");
        Supplier.openMain();
        View home = Supplier.page(MainHomeDistrbutionFragment.class);
        final TextView[] line = new TextView[1];
        // The line is matched by its prefix only: buyer name, sku name and quantity. Whatever
        // follows 【 is not checked.
        Screens.waitFor(() -> (line[0] = Find.text(home, t -> t.startsWith("城南超市 求购大白菜: 500【"))) != null, 5000);

        Sellers.clickRow(line[0]);
        Intent detail = Screens.nextStarted();
        assertEquals(PurchaseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the demand's id as purchaseId.
        assertEquals(demand, detail.getStringExtra("purchaseId"));
        home.findViewById(R.id.iv_add_product).performClick();                  // ARouter "/suplier/add/product"
        final Intent[] form = new Intent[1];
        Screens.waitFor(() -> (form[0] = Screens.nextStarted()) != null, 5000);
        assertEquals(AddProductNewActivity.class.getName(), form[0].getComponent().getClassName());
    }

    @Test
    public void homeShowsWhatIsDueThisYear() throws Exception {
        // Each order's due is its two figures multiplied: 10 and 3 give 30.00 for today.
        String sku = Sellers.product(Sellers.signIn("13900000065").token, Sellers.category("年度测试类"), "年度土豆");
        String buyer = Sellers.token("13900000066");
        Sellers.order(buyer, sku, "10", "3");
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Backend.start() gives access to the store, where the order found by its order_sn gets a
        // create_time of 1 January this year. Its 5 × 2 = 10 counts toward the year.
        Backend.start().store().find("order.order", "order_sn", Sellers.order(buyer, sku, "5", "2")).addProperty("create_time", year + "-01-01 00:00:00");
        // This order is dated the last second of last year, so its 1 × 7 = 7 stays out of this
        // year's total.
        Backend.start().store().find("order.order", "order_sn", Sellers.order(buyer, sku, "1", "7")).addProperty("create_time", (year - 1) + "-12-31 23:59:59");
        Supplier.openMain();
        View home = Supplier.page(MainHomeDistrbutionFragment.class);
        TextView due = home.findViewById(R.id.tv_pay_amount);
        Screens.waitFor(() -> due.getText().length() > 0, 5000);                    // 今日's figure first
        home.findViewById(R.id.rl_select_time).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_year).performClick();
        // Counting the older order as well would make the figure 47.00 instead.
        Screens.waitFor(() -> "40.00".contentEquals(due.getText()), 5000);         // 本年: today's 30 and January's 10
    }

    @Test
    public void homeShowsWhatIsDueLastWeek() throws Exception {
        String sku = Sellers.product(Sellers.signIn("13900000067").token, Sellers.category("上周测试类"), "上周土豆");
        String buyer = Sellers.token("13900000068");
        Sellers.order(buyer, sku, "10", "3");
        // Last week's order of 2 and 4 gives 8.00, which is shown alone once last week is chosen.
        Sellers.orderLastWeek(buyer, sku, "2", "4");
        Supplier.openMain();
        View home = Supplier.page(MainHomeDistrbutionFragment.class);
        TextView due = home.findViewById(R.id.tv_pay_amount);
        Screens.waitFor(() -> "30.00".contentEquals(due.getText()), 5000);         // 今日
        home.findViewById(R.id.rl_select_time).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_last_week).performClick();
        Screens.waitFor(() -> "8.00".contentEquals(due.getText()), 5000);
        assertEquals("上周", ((TextView) home.findViewById(R.id.tv_day)).getText().toString());
        assertEquals("上周应收(元)", ((TextView) home.findViewById(R.id.tv_pay_amount_title)).getText().toString());
    }

    @Test
    public void buyersSeeProductsOnTheShelf() throws Exception {
        String token = Sellers.signIn("13900000063").token;
        Supplier.product(token, "黄金南瓜", "325");                         // 325: the 南瓜 page of the buyer's home
        String off = Supplier.product(token, "老南瓜", "325");
        // Status "0" takes the second product off the shelf, so neither buyer page may show it.
        Accounts.post("v3/goods.goods/set_status", "{\"goods_id\":\"" + off + "\",\"status\":\"0\"}", token);
        Supplier.buyer("13900000064", "城北酒店");
        // The buyer signs in after the products exist, and both pages are read as this buyer.
        Accounts.signIn(RuntimeEnvironment.getApplication(), "13900000064", "pw123456");
        Supplier.openMain();

        View pumpkins = Supplier.page(ProductBannerFragment.class);
        Find.waitText(pumpkins, "黄金南瓜");
        // assertNull means no view in the page carries the off-shelf product's name.
        assertNull(Find.text(pumpkins, "老南瓜"));
        View hall = Supplier.page(MainSupplyFragment.class);
        Find.waitText(hall, "黄金南瓜");
        assertNull(Find.text(hall, "老南瓜"));
    }
}
