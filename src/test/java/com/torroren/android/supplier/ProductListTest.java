/*
 * Drives the supplier's product tab against the test backend and checks the result either in the
 * server's store or in what the screens show and start. Each test signs in its own mobile number,
 * seeds products through Supplier, then calls Supplier.openMain before reading any view.
 * Supplier.page and Supplier.productList read from the main screen that openMain keeps in a static
 * field, so they only work after it. The lists are found by text with Find.waitText, which is why
 * products get distinct names.
 */
package com.torroren.android.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;

import com.torroren.android.main.mvp.entity.AddInfoReportData.ProductListResult.ProductList;
import com.torroren.android.main.mvp.ui.fragment.MainProductManagerFragmentNew;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The supplier's product tab lists what was saved, takes a product off the shelf (into the off-shelf list), deletes one, restocks one row alone and searches from the first page. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {
    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    /** The product tab of the supplier's main screen. */
    private View tab;

    /**
     * Seeds one wholesale product through Supplier.withProduct, opens the main screen and keeps
     * its product tab in tab. It returns the view that shows the product's name, which the caller
     * uses as the row for Find.inRow.
     */
    private View productRow(String mobile, String name) throws Exception {
        Supplier.withProduct(mobile, name);
        Supplier.openMain();
        tab = Supplier.page(MainProductManagerFragmentNew.class);
        return Find.waitText(tab, name);
    }

    @Test
    public void savedProductIsListedAndTakenOffTheShelf() throws Exception {
        View row = productRow("13900000021", "红薯");
        // Supplier.product posts quote 2.5 with the unit 斤, so the row reads 2.5元/斤.
        assertEquals("2.5元/斤", ((TextView) Find.inRow(row, R.id.tv_price)).getText().toString());
        TextView shelves = (TextView) Find.inRow(row, R.id.btnShelves);
        assertEquals("下架", shelves.getText().toString());

        shelves.performClick();
        Find.inDialog("确定");
        Screens.waitFor(() -> "操作成功！".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // A shelf_status of 0 on the SKU row is the off-shelf state that the toast alone does not
        // prove.
        assertEquals("0", Backend.start().store().find("goods.goods_sku", "skuname", "红薯").get("shelf_status").getAsString());
        // Type 0 is the wholesale list, which Supplier.productList finds among the product tab's
        // child fragments by their type argument.
        View wholesale = Supplier.productList(0);
        Find.waitText(wholesale, "没有 产品 信息!");                      // reloaded: nothing left on the shelf
        assertNull(Find.text(wholesale, "红薯"));
        // the status switch of the wholesale list shows what is off the shelf
        wholesale.findViewById(R.id.ll_product_status).performClick();
        View off = Find.waitText(wholesale, "红薯");
        assertEquals("上架", ((TextView) Find.inRow(off, R.id.btnShelves)).getText().toString());
    }

    @Test
    public void editedProductIsSavedAgain() throws Exception {
        // Supplier.product posts type 1, so the edit form shows 代理 once the product's detail is
        // loaded.
        Supplier.product(Sellers.signIn("13900000023").token, "芋头", "" + Sellers.category("根茎类"));
        Supplier.openMain();
        Find.inRow(Find.waitText(Supplier.page(MainProductManagerFragmentNew.class), "芋头"), R.id.btnEdit).performClick();
        Activity form = Screens.start(Screens.nextStarted());
        // Waiting for the type confirms that the detail has filled the form before any field is
        // changed.
        Screens.waitFor(() -> "代理".equals(((TextView) form.findViewById(R.id.tv_type)).getText().toString()), 5000);
        Find.pickFirst(form.findViewById(R.id.ll_tv_mark));              // the detail carries no label: picked again
        ProductForm.set(form, R.id.tv_input_price, "2.8");
        form.findViewById(R.id.tv_push_bt).performClick();
        Screens.waitFor(form::isFinishing, 5000);
        // The quote column holds the edited price, so the save reached the server.
        assertEquals("2.8", Backend.start().store().find("goods.goods_sku", "skuname", "芋头").get("quote").getAsString());
    }

    @Test
    public void deletedProductLeavesTheServer() throws Exception {
        View row = productRow("13900000022", "山药");
        Find.inRow(row, R.id.btnDel).performClick();
        Find.inDialog("确定");
        Screens.waitFor(() -> "操作成功！".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Both the goods row and its SKU row must be gone, not only the SKU.
        assertNull(Backend.start().store().find("goods.goods", "name", "山药"));
        assertNull(Backend.start().store().find("goods.goods_sku", "skuname", "山药"));
    }

    @Test
    public void restockOfOneRowTakesOnlyThatProduct() throws Exception {
        // withProduct returns the supplier's token, so 茭白 becomes this same supplier's second
        // product.
        Supplier.product(Supplier.withProduct("13900000024", "荸荠"), "茭白", "");
        Supplier.openMain();
        View list = Supplier.productList(0);
        Find.waitText(list, "荸荠");
        // Batch mode lets rows be ticked; 茭白 is ticked before the row button of 荸荠 is pressed.
        list.findViewById(R.id.tv_batch).performClick();
        Find.inRow(Find.waitText(list, "茭白"), R.id.product_cb).performClick();        // another product ticked for a batch
        Find.inRow(Find.waitText(list, "荸荠"), R.id.btn_replenishment).performClick();
        Intent restock = Screens.nextStarted();
        Map<?, ?> map = (Map<?, ?>) restock.getSerializableExtra("map");
        // The restock screen gets a map with exactly one entry, 荸荠, so the ticked 茭白 is left out
        // when one row's own button is used.
        assertEquals(1, map.size());
        assertEquals("荸荠", ((ProductList) map.values().iterator().next()).skuname);
    }

    @Test
    public void searchAfterLoadingMoreStartsAtTheFirstPage() throws Exception {
        // Products 甜菜1 to 甜菜11 make eleven rows in all for this supplier.
        String token = Supplier.withProduct("13900000025", "甜菜1");
        for (int i = 2; i <= 11; i++) {
            Supplier.product(token, "甜菜" + i, "");
        }
        Supplier.openMain();
        View list = Supplier.productList(0);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.mRvmyProductList);
        // 甜菜11 is found first and 甜菜2 ends page 1, so page 1 holds the ten newest and 甜菜1 is left
        // for page 2.
        Find.waitText(list, "甜菜11");
        rows.scrollBy(0, 100000);
        Find.waitText(list, "甜菜2");                                            // the end of page 1
        // This pull is the load-more gesture, as the count of 11 afterwards shows: ten from page 1
        // plus 甜菜1.
        Screens.pull(list.findViewById(R.id.refreshLayout), true);
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 11, 5000);     // page 2 is shown
        ((SearchView) list.findViewById(R.id.main_product_search)).setQuery("甜菜11", false);
        // A count of 1 means the search ran from page 1, where 甜菜11 is; page 2 holds only 甜菜1 and
        // would match nothing.
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 1, 5000);      // the match, from page 1
    }
}
