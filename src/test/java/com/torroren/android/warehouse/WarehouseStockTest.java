/*
 * Checks 仓库管理 and booking stock in and out, on one supplier account shared by every test in the
 * class. Helpers open the warehouse screen and wait for its figures, walk 校正存货 to the in or out
 * form, or build that form directly from a map of products keyed by SKU number. book waits for the
 * batches an out form needs, types one number into every product row, confirms the dialog and
 * waits for the form to close. Results are checked in the screen's figures and log, in toasts, and
 * in the backend store's stock log and batch rows.
 */
package com.torroren.android.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.main.mvp.entity.AddInfoReportData.ProductListResult.ProductList;
import com.torroren.android.main.mvp.entity.LoginData;
import com.torroren.android.main.mvp.ui.activity.StockInOrOutActivity;
import com.torroren.android.main.mvp.ui.activity.WarehouseMainActivity;
import com.torroren.networklib.widget.CustomNavigatorBar;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** 仓库管理: the stock figures and log of a product, and booking stock in and out through 校正存货. */
@RunWith(RobolectricTestRunner.class)
public class WarehouseStockTest {
    /**
     * Static, so the account and category made by the first test serve all later ones.
     */
    private static LoginData.LoginResult me;
    private static long category;

    @BeforeClass
    public static void up() throws Exception {
        Backend.start();
    }

    @Before
    public void loggedIn() throws Exception {
        // Signs in and makes the test category only once per class run.
        if (me == null) {
            me = Sellers.signIn("13970000001");
            category = Sellers.category("仓储测试类");
        }
        // The login is stored again before every test, because each test runs with a fresh
        // application.
        CommDateGlobal.setLoginResultInfo(RuntimeEnvironment.getApplication(), me);
    }

    @Test
    public void stockInRaisesTheAvailableStock() throws Exception {
        Sellers.product(me.token, category, "入库白菜");
        // A new product has no stock, so the screen first shows 0.
        Activity main = warehouse("0");

        Activity form = pick(main, "入库白菜", R.id.bt_stock_in);
        book(form, "30");
        assertEquals("入库成功！", ShadowToast.getTextOfLatestToast());

        TextView available = main.findViewById(R.id.tv_available_number);
        Screens.waitFor(() -> "30".contentEquals(available.getText()), 5000);
        assertEquals("30", ((TextView) main.findViewById(R.id.tv_increase_number)).getText().toString());
        // The log's newest row must show the booking of +30.
        newestLogRow(main, "+30");
    }

    @Test
    public void stockOutLowersTheAvailableStock() throws Exception {
        String sn = Sellers.product(me.token, category, "出库萝卜");
        // 50 are booked in through the API first, so booking out 12 leaves 38.
        Accounts.post("v3/warehouse.stock/increase", "{\"product\":[{\"skusn\":\"" + sn + "\",\"number\":\"50\"}]}", me.token);
        Activity main = warehouse("50");

        Activity form = pick(main, "出库萝卜", R.id.bt_stock_out);
        book(form, "12");
        assertEquals("出库成功！", ShadowToast.getTextOfLatestToast());

        TextView available = main.findViewById(R.id.tv_available_number);
        Screens.waitFor(() -> "38".contentEquals(available.getText()), 5000);
        assertEquals("12", ((TextView) main.findViewById(R.id.tv_order_amount)).getText().toString());
        newestLogRow(main, "-12");
    }

    /** Two products out at once: each stock-out line is taken from that product's own batch. */
    @Test
    public void stockOutOfTwoProductsTakesEachFromItsOwnBatch() throws Exception {
        String a = Sellers.product(me.token, category, "出库黄瓜"), b = Sellers.product(me.token, category, "出库茄子");
        Accounts.post("v3/warehouse.stock/increase", "{\"product\":[{\"skusn\":\"" + a + "\",\"number\":\"30\"},{\"skusn\":\""
                + b + "\",\"number\":\"20\"}]}", me.token);
        // An out form for both products; book types 5 into each row.
        book(form("0", a, "出库黄瓜", b, "出库茄子"), "5");
        assertEquals("出库成功！", ShadowToast.getTextOfLatestToast());

        List<String> lines = new ArrayList<>();
        for (JsonObject l : Backend.start().store().list("warehouse.stock_log")) {
            String sn = l.get("skusn").getAsString();
            if ((sn.equals(a) || sn.equals(b)) && l.get("method").getAsString().equals("decrease")) {
                lines.add(sn + " " + l.get("batch_code").getAsString() + " " + l.get("total_number").getAsString());
            }
        }
        // Each decrease line carries its own product's batch code and what is left: 30 − 5 = 25
        // and 20 − 5 = 15.
        List<String> expected = Arrays.asList(a + " " + batch(a) + " 25", b + " " + batch(b) + " 15");
        // Sorting both lists makes the check independent of the order of the log rows.
        lines.sort(null);
        expected.sort(null);
        assertEquals(expected, lines);
    }

    @Test
    public void theFormRefusesWhatCannotBeBooked() throws Exception {
        String sn = Sellers.product(me.token, category, "规则土豆");

        Activity in = form("1", sn, "规则土豆");
        in.findViewById(R.id.btn_confirm).performClick();
        Sellers.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Confirming with no number is refused before anything is booked.
        assertEquals("请输入新增数量！", ShadowToast.getTextOfLatestToast());
        type(in, "2斤");
        in.findViewById(R.id.btn_confirm).performClick();
        Sellers.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Text with a unit such as 2斤 is refused as not a number, and the form stays open.
        assertEquals("库存数量请输入数字", ShadowToast.getTextOfLatestToast());
        assertFalse(in.isFinishing());

        Activity outOfNothing = form("0", sn, "规则土豆");
        // With no stock there is no batch to take from, so the out form closes itself with
        // 批次获取失败！.
        Screens.waitFor(outOfNothing::isFinishing, 5000);
        assertEquals("批次获取失败！", ShadowToast.getTextOfLatestToast());

        Accounts.post("v3/warehouse.stock/increase", "{\"product\":[{\"skusn\":\"" + sn + "\",\"number\":\"5\"}]}", me.token);
        Activity out = form("0", sn, "规则土豆");
        batchesLoaded(out);
        type(out, "6");
        out.findViewById(R.id.btn_confirm).performClick();
        Sellers.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Booking out 6 when 5 are in stock is refused, but asynchronously, hence the wait instead
        // of a direct check.
        Screens.waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(out.isFinishing());
    }

    /** A part of a unit cannot be booked out: the form says so and stays open. */
    @Test
    public void stockOutRefusesADecimalQuantity() throws Exception {
        String sn = Sellers.product(me.token, category, "小数土豆");
        Accounts.post("v3/warehouse.stock/increase", "{\"product\":[{\"skusn\":\"" + sn + "\",\"number\":\"5\"}]}", me.token);
        Activity out = form("0", sn, "小数土豆");
        batchesLoaded(out);
        type(out, "1.5");
        out.findViewById(R.id.btn_confirm).performClick();
        Sellers.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // A quantity of 1.5 is refused before any request, so the toast can be read right away.
        assertEquals("出库数量请输入整数", ShadowToast.getTextOfLatestToast());
        assertFalse(out.isFinishing());
    }

    /**
     * Waits for the newest stock log row's quantity to start with the text: the log comes in its own
     * answer, which may follow the stock figures' answer, so until then the rows from before are shown.
     */
    private static void newestLogRow(Activity main, String quantity) throws Exception {
        RecyclerView log = main.findViewById(R.id.mRvWarehouseProduct);
        // Child 0 is the newest row; the quantity is matched by prefix, such as +30 or -12.
        Screens.waitFor(() -> log.getChildCount() > 0
                && ((TextView) log.getChildAt(0).findViewById(R.id.tv_quantity)).getText().toString().startsWith(quantity), 5000);
    }

    /** Opens 仓库管理 and waits for the first product's available stock. */
    private static Activity warehouse(String available) throws Exception {
        // The screen is built with an empty intent and shows the account stored in CommDateGlobal.
        Activity main = Robolectric.buildActivity(WarehouseMainActivity.class, new Intent()).setup().get();
        TextView shown = main.findViewById(R.id.tv_available_number);
        Screens.waitFor(() -> available.contentEquals(shown.getText()), 5000);
        return main;
    }

    /** 校正存货 from the warehouse bar: the test category, the product, then the in/out button. */
    private static Activity pick(Activity main, String product, int button) throws Exception {
        ((CustomNavigatorBar) main.findViewById(R.id.ll_barMenu)).getRightText().performClick();
        // The bar's right text starts 校正存货, which is started here from the intent it sent.
        Activity adjust = Screens.start(Screens.nextStarted());
        View root = adjust.getWindow().getDecorView();
        // Categories load first; the product list appears only after the test category is clicked.
        Screens.waitFor(() -> Sellers.find(root, "仓储测试类") != null, 5000);
        Sellers.click(root, "仓储测试类");
        Screens.waitFor(() -> Sellers.find(root, product) != null, 5000);
        ((View) Sellers.find(root, product).getParent()).findViewById(R.id.iv_product).performClick();
        adjust.findViewById(button).performClick();
        Intent next = Screens.nextStarted();
        assertNotNull(next);
        // 校正存货 closes itself once it has started the in or out form.
        assertTrue(adjust.isFinishing());
        return Screens.start(next);
    }

    /** Types the number into each product's row, confirms in the dialog and waits for the screen to close. */
    private static void book(Activity form, String number) throws Exception {
        // Waits first, so an out form has every batch before the number is typed and confirmed.
        batchesLoaded(form);
        type(form, number);
        form.findViewById(R.id.btn_confirm).performClick();
        Sellers.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Screens.waitFor(form::isFinishing, 5000);
    }

    /** The out form asks for each product's batch first (the stock is taken from it); the in form asks nothing it must wait for. */
    private static void batchesLoaded(Activity form) throws Exception {
        // The in form, method 1, has nothing to load and returns at once.
        if (!"0".equals(form.getIntent().getStringExtra("method"))) {
            return;
        }
        // The private batchCodeMap is read by reflection. It is full when it holds one entry per
        // product in the intent's map, for example two in the two-product test.
        java.lang.reflect.Field f = StockInOrOutActivity.class.getDeclaredField("batchCodeMap");
        f.setAccessible(true);
        int products = ((java.util.Map<?, ?>) form.getIntent().getSerializableExtra("map")).size();
        Screens.waitFor(() -> ((java.util.Map<?, ?>) f.get(form)).size() == products, 5000);
    }

    private static void type(Activity form, String number) {
        TableLayout table = form.findViewById(R.id.tbl_adjust_stock);
        for (int i = 0; i < table.getChildCount(); i++) {
            ((EditText) ((TableRow) table.getChildAt(i)).getChildAt(2)).setText(number);
        }
        // The form reads the field a second after typing, so 1100 ms leaves a little margin past
        // that.
        Sellers.idleFor(1100);   // the field is read a second after typing
    }

    /** The in ("1") or out ("0") form for the products (sn, name, sn, name ...), as 校正存货 opens it. */
    private static Activity form(String method, String... products) throws Exception {
        HashMap<String, ProductList> map = new HashMap<>();
        // The arguments come in pairs of SKU number and name; an odd count fails on the missing
        // name.
        for (int i = 0; i < products.length; i += 2) {
            ProductList p = new ProductList();
            p.sn = products[i];
            p.skuname = products[i + 1];
            // Keyed by SKU number, the same as the map that 校正存货 passes on.
            map.put(p.sn, p);
        }
        Intent i = new Intent(RuntimeEnvironment.getApplication(), StockInOrOutActivity.class)
                .putExtra("map", map).putExtra("method", method);
        return Screens.start(i);
    }

    /** The batch that booking the product in made. */
    private static String batch(String sn) throws Exception {
        // Each product is booked in only once in the tests that call this, so its batch row is the
        // one the out booking must use.
        return Backend.start().store().find("warehouse.warehouse_batch", "skusn", sn).get("batch_code").getAsString();
    }
}
