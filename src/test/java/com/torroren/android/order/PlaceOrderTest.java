/*
 * Robolectric tests of ConfirmOrderActivity, which creates a pending order on the server as soon
 * as it opens, fills in the buyer's delivery address and submits the order on tv_push_bt.
 * confirmScreen starts the activity with the same extras the product page passes and waits until
 * the server-made order number and product name are shown. The tests then cover the default
 * address, an address picked from SelectAddressListActivity through an activity result, and two
 * refusals: a buyer with no address and an unknown product.
 */
package com.torroren.android.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.main.mvp.ui.activity.ConfirmOrderActivity;
import com.torroren.android.main.mvp.ui.activity.SelectAddressListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Placing an order for a product: ConfirmOrderActivity creates it, takes the delivery address and submits it. */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderTest {
    private static JsonObject sku;

    /**
     * One seller and one product for the class; each test signs up its own buyer, so the tests'
     * addresses and orders stay apart.
     */
    @BeforeClass
    public static void seller() throws Exception {
        Backend.start();
        sku = Trade.product(Trade.customer("13900071001", "绿源果园", "company_seller"), "脐橙", "5.00", "斤");
    }

    /** ConfirmOrderActivity as the product page's 确认下单 starts it: 10 斤 at 5.00. */
    private static Activity confirmScreen() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class);
        i.putExtra("mainNum", "10");
        i.putExtra("mainUnit", "斤");
        i.putExtra("sn", sku.get("sn").getAsString());
        i.putExtra("skuId", sku.get("id").getAsString());
        i.putExtra("price", "5.00");
        // sumPrice is 10 × 5.00 = 50.00, which the created order's real_amount is expected to
        // match.
        i.putExtra("sumPrice", "50.00");
        Activity a = Screens.start(i);
        // Both texts fill only after the server answers, so a non-empty order number shows that
        // the order has already been created in 待提交.
        Screens.waitFor(() -> text(a, R.id.tv_order_number).length() > 0 && text(a, R.id.tv_product).length() > 0, 5000);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void ordersTheProductToTheDefaultAddress() throws Exception {
        String token = Trade.customer("13900071002", "惠民超市", "purchaser");
        Trade.address(token, "王五", "较场口8号", false);
        // The last argument marks this address as the default, and the screen is expected to
        // preselect it over the one added first.
        String home = Trade.address(token, "李四", "解放碑1号", true);
        Trade.use("13900071002");

        Activity a = confirmScreen();
        // The default address arrives in a later response than the order number, so its name is
        // awaited on its own.
        Screens.waitFor(() -> text(a, R.id.tv_user_name).equals("李四"), 5000);
        String sn = text(a, R.id.tv_order_number);
        assertEquals("脐橙", text(a, R.id.tv_product));
        assertEquals("50.00", Trade.order(sn).get("real_amount").getAsString());
        assertEquals("待提交", Trade.status(sn));

        a.findViewById(R.id.tv_push_bt).performClick();
        // A successful submit finishes the activity, and the order moves from 待提交 to 待卖家确认 with
        // the default address's id.
        Screens.waitFor(a::isFinishing, 5000);
        assertEquals("订单已提交!", ShadowToast.getTextOfLatestToast());
        assertEquals("待卖家确认", Trade.status(sn));
        assertEquals(home, Trade.order(sn).get("address_id").getAsString());
    }

    @Test
    public void deliversToTheAddressPickedFromTheList() throws Exception {
        String token = Trade.customer("13900071003", "好邻居便利店", "purchaser");
        Trade.address(token, "赵六", "观音桥2号", true);
        String office = Trade.address(token, "赵六", "大坪正街9号", false);
        Trade.use("13900071003");
        Activity a = confirmScreen();

        a.findViewById(R.id.btn_change_address).performClick();
        // The picker is started for a result, so the test reads the pending request, runs the
        // picker itself and passes its result back by hand.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SelectAddressListActivity.class.getName(), pick.intent.getComponent().getClassName());
        Activity list = Screens.start(pick.intent);
        RecyclerView rows = list.findViewById(R.id.mRvAddressList);
        // Two addresses were added for this buyer, so the list is complete once it holds two
        // items.
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 2, 5000);
        Trade.clickRow(rows, "收货地址：大坪正街9号", R.id.ll_item);
        assertEquals(1000, shadowOf(list).getResultCode());
        // Hands the picker's result code and intent back to the confirm screen, which then shows
        // the picked address in place of the default.
        shadowOf(a).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("重庆市-重庆市-渝中区大坪正街9号", text(a, R.id.tv_user_address));

        a.findViewById(R.id.tv_push_bt).performClick();
        Screens.waitFor(a::isFinishing, 5000);
        assertEquals(office, Trade.order(text(a, R.id.tv_order_number)).get("address_id").getAsString());
    }

    @Test
    public void refusesWhatCannotBeOrdered() throws Exception {
        Trade.customer("13900071004", "新开张超市", "purchaser");
        Trade.use("13900071004");
        // no delivery address yet: nothing is submitted
        Activity a = confirmScreen();
        // The order is created even without an address; only the submit is refused.
        String sn = text(a, R.id.tv_order_number);
        a.findViewById(R.id.tv_push_bt).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // The refused submit leaves the order in 待提交 and the screen open.
        assertEquals("待提交", Trade.status(sn));

        // a product that is gone: the server's refusal is what the screen shows
        Intent gone = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class);
        gone.putExtra("mainNum", "1");
        gone.putExtra("mainUnit", "斤");
        gone.putExtra("sn", "SKU-NONE");
        gone.putExtra("skuId", "99999");
        gone.putExtra("price", "5.00");
        Activity b = Screens.start(gone);
        Screens.waitFor(() -> ShadowToast.showedToast("商品不存在"), 5000);
        // No order is created, so the order number text remains empty.
        assertEquals("", text(b, R.id.tv_order_number));
    }
}
