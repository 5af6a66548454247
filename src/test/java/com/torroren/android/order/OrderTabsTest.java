/*
 * Checks order screens and fragments that split orders into state tabs. Each test creates its own
 * orders through Trade, signs in as one party and looks for order numbers or totals in the
 * matching tab. tab walks every page of whichever known pager the screen has and searches the
 * fragment managers recursively until a fragment with the wanted argument is found. host places a
 * lone fragment in a plain FragmentActivity, so fragments normally shown inside other screens can
 * be tested on their own.
 */
package com.torroren.android.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.main.mvp.ui.activity.MyPurchaseOrderActivity;
import com.torroren.android.main.mvp.ui.fragment.MainPurchaseOrderFragment;
import com.torroren.android.main.mvp.ui.fragment.MainSaleOrderFragment;
import com.torroren.android.main.mvp.ui.fragment.PurchaseOrderFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The other order screens that sort orders into state tabs (each tab asks the server for its states). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Trade.TALL_SCREEN)
public class OrderTabsTest {
    private static String seller, buyer;
    private static JsonObject sku;

    @BeforeClass
    public static void parties() throws Exception {
        Backend.start();
        seller = Trade.customer("13900078001", "潼南柠檬基地", "company_seller");
        sku = Trade.product(seller, "柠檬", "6.00", "斤");
        buyer = Trade.customer("13900078002", "奶茶工坊", "purchaser");
    }

    /** A tab's list: the page (found through the fragment managers) whose state argument is given, shown first. */
    private static RecyclerView tab(FragmentActivity a, String stateKey, String state, int listId) throws Exception {
        // Tries the three pager ids the screens may use and skips those missing from the layout.
        for (ViewPager pager : new ViewPager[]{a.findViewById(R.id.m_purchaseOrderPaper), a.findViewById(R.id.m_purchaseSaleOrderPaper),
                a.findViewById(R.id.m_pmPaper)}) {
            if (pager == null) {
                continue;
            }
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                // Each page is selected in turn, and the looper is idled so the pager can create
                // that page's fragment before the search.
                pager.setCurrentItem(i);
                shadowOf(Looper.getMainLooper()).idle();
                Fragment f = find(a.getSupportFragmentManager(), stateKey, state);
                if (f != null) {
                    return f.getView().findViewById(listId);
                }
            }
        }
        // Fails the test when no page in any pager has the state.
        throw new AssertionError("no tab " + state);
    }

    private static Fragment find(FragmentManager fm, String key, String state) {
        for (Fragment f : fm.getFragments()) {
            // Only fragments with a view and arguments can match. Otherwise the child manager is
            // searched, since tab pages can sit inside another fragment.
            if (f.getView() != null && f.getArguments() != null && state.equals(f.getArguments().getString(key))) {
                return f;
            }
            Fragment inner = find(f.getChildFragmentManager(), key, state);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static FragmentActivity host(Fragment f) {
        // The plain activity supplies only the content container, and commitNow adds the fragment
        // to it at once.
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // Runs the work the fragment posted while starting, such as setting up its pager.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void draftWaitsUnderToSubmitUntilSubmitted() throws Exception {
        String draft = Trade.draft(buyer, sku, "4");
        String sent = Trade.submittedOrder(buyer, sku, "5");
        Trade.use("13900078002");
        FragmentActivity a = (FragmentActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), MyPurchaseOrderActivity.class));
        // State 12 is the to-submit tab. It must show the draft but not the order that was already
        // submitted.
        RecyclerView toSubmit = tab(a, "state", "12", R.id.mRvOrderList);
        Screens.waitFor(() -> Sellers.find(toSubmit, draft) != null, 5000);
        assertNull(Sellers.find(toSubmit, sent));
        // The draft's first state button submits it once the confirm dialog is accepted.
        Trade.clickRow(toSubmit, draft, R.id.ll_state_btn1);
        Trade.confirmDialog();
        Screens.waitFor(() -> ShadowToast.showedToast("订单提交成功！"), 5000);
        assertEquals("待卖家确认", Trade.status(draft));
    }

    @Test
    public void buyerTabsHoldOrdersOfTheirStates() throws Exception {
        String open = Trade.submittedOrder(buyer, sku, "6");
        String cancelled = Trade.submittedOrder(buyer, sku, "7");
        // Cancelling through the backend before opening the screen places this order in the
        // cancelled tab, state 10.
        Trade.act(buyer, "cancel", cancelled);
        Trade.use("13900078002");
        FragmentActivity a = host(MainPurchaseOrderFragment.getInstance(1));
        // Tab 1,2 holds orders waiting for confirmation and must not list the cancelled order.
        RecyclerView toConfirm = tab(a, "state", "1,2", R.id.mRvOrderList);
        Screens.waitFor(() -> Sellers.find(toConfirm, open) != null, 5000);
        assertNull(Sellers.find(toConfirm, cancelled));
        RecyclerView gone = tab(a, "state", "10", R.id.mRvOrderList);
        Screens.waitFor(() -> Sellers.find(gone, cancelled) != null, 5000);
        assertNull(Sellers.find(gone, open));
    }

    @Test
    public void sellerSeesOrdersToConfirm() throws Exception {
        String sn = Trade.submittedOrder(buyer, sku, "8");
        String draft = Trade.draft(buyer, sku, "9");
        Trade.use("13900078001");
        FragmentActivity a = host(MainSaleOrderFragment.getInstance(2));
        RecyclerView toConfirm = tab(a, "state", "1,2", R.id.mRvOrderList);
        Screens.waitFor(() -> Sellers.find(toConfirm, sn) != null, 5000);
        // Rows in the seller's to-confirm tab must offer the 确认订单 action.
        assertNotNull(Sellers.find(toConfirm, "确认订单"));
        // A draft has not been submitted, so the seller must not see it.
        assertNull(Sellers.find(toConfirm, draft));
    }

    @Test
    public void buyerCancelsFromThePurchaseOrderList() throws Exception {
        String sn = Trade.submittedOrder(buyer, sku, "10");
        Trade.use("13900078002");
        // This fragment keys its tabs by type instead of state and uses its own list id.
        FragmentActivity a = host(PurchaseOrderFragment.getInstance("", ""));
        RecyclerView toConfirm = tab(a, "type", "1,2", R.id.mRvmyProductList);
        // The row is found by its total, since 10 units at 6.00 give 60.00.
        Screens.waitFor(() -> Sellers.find(toConfirm, "共计：60.00 元") != null, 5000);
        Trade.clickRow(toConfirm, "共计：60.00 元", R.id.tv_order_cancel);
        Trade.confirmDialog();
        Screens.waitFor(() -> ShadowToast.showedToast("操作成功！"), 5000);
        // The cancel action plus confirmation must leave the order in the 已取消 state.
        assertEquals("已取消", Trade.status(sn));
    }
}
