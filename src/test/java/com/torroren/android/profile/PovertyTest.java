/*
 * Checks the poverty-alleviation declarations and the screen for picking a poor household or
 * enterprise, against a test backend. Records are made by API posts with a signed-in account's
 * token or inserted straight into the store; then the activity is built with Robolectric and its
 * RecyclerView and dialogs are polled until data arrives. Writes are checked by counting
 * custom.poverty records before and after, so an edit must update in place and a refused form must
 * add nothing. The picker tests read the activity's result or its private data list.
 */
package com.torroren.android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.main.mvp.entity.HelpPoorData;
import com.torroren.android.main.mvp.ui.activity.PovertyActivity;
import com.torroren.android.main.mvp.ui.activity.SelectPoorActivity;
import com.torroren.networklib.widget.CustomNavigatorBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PovertyTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before any test in the class.
        Backend.start();
    }

    /**
     * A declared record opens read-only from the list (the add and delete path is covered by
     * regulator.PovertyTest).
     */
    @Test
    public void viewDeclaration() throws Exception {
        String token = Sellers.signIn("13900005301").token;
        // The declaration is created through the API before the screen opens, so the first load
        // lists it.
        Accounts.post("v3/custom.poverty/create", "{\"num\":\"5\"}", token);
        Activity poverty = Robolectric.buildActivity(PovertyActivity.class).setup().get();
        RecyclerView rows = poverty.findViewById(R.id.mRvPovertyk);
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 1, 5000);
        View row = Me.row(rows, 0);
        // The row wraps the stored num in 带动扶贫人数:…户, so 5 shows as 5户.
        assertEquals("带动扶贫人数:5户", ((TextView) row.findViewById(R.id.poverty_address)).getText().toString());

        row.findViewById(R.id.cd_child).performClick();
        // The dialog appears after the click and its layout may not hold et_phone yet, so both are
        // polled; et_phone is the field that holds the number.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.et_phone) != null, 5000);
        View detail = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("5", ((EditText) detail.findViewById(R.id.et_phone)).getText().toString());
        // Opened from the row, the form is read-only: the field is disabled and the confirm button
        // hidden.
        assertFalse(detail.findViewById(R.id.et_phone).isEnabled());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_confirm_bt).getVisibility());
    }

    /** Editing a declaration saves the new number on that record instead of adding another. */
    @Test
    public void editDeclaration() throws Exception {
        String token = Sellers.signIn("13900005305").token;
        Accounts.post("v3/custom.poverty/create", "{\"num\":\"12\"}", token);
        Accounts.post("v3/custom.poverty/create", "{\"num\":\"5\"}", token);   // listed first (newest first)
        // Counted before the edit, so the last assert can show the edit added no record.
        int before = Backend.start().store().list("custom.poverty").size();
        Activity poverty = Robolectric.buildActivity(PovertyActivity.class).setup().get();
        RecyclerView rows = poverty.findViewById(R.id.mRvPovertyk);
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 2, 5000);
        // Edits row 0, the record with 5.
        Me.row(rows, 0).findViewById(R.id.btnEdit).performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.et_phone) != null, 5000);
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.et_phone)).setText("8");
        form.findViewById(R.id.tv_confirm_bt).performClick();
        // The confirm button raises a second prompt, accepted with 确定.
        Me.clickInDialog("确定");
        // Waits until row 0 reads 8户; row 1 must keep 12 and the list must stay at 2 rows.
        Screens.waitFor(() -> Me.find(Me.row(rows, 0), "带动扶贫人数:8户") != null, 5000);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("带动扶贫人数:12户", ((TextView) Me.row(rows, 1).findViewById(R.id.poverty_address)).getText().toString());
        assertEquals(before, Backend.start().store().list("custom.poverty").size());
    }

    /** A declaration without a number is refused. */
    @Test
    public void numberIsRequired() throws Exception {
        Sellers.signIn("13900005304");
        Activity poverty = Robolectric.buildActivity(PovertyActivity.class).setup().get();
        int before = Backend.start().store().list("custom.poverty").size();
        ((CustomNavigatorBar) poverty.findViewById(R.id.ll_barMenu)).getRightText().performClick();
        // The navigator bar's right text opened an empty add form; confirming it with no number
        // must show the toast and add no record.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_confirm_bt).performClick();
        assertEquals("请输入扶贫人数", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Backend.start().store().list("custom.poverty").size());
    }

    /** The poor households to pick for a retail product are the customers who applied as one. */
    @Test
    public void pickPoorHousehold() throws Exception {
        // The household is its own account that applies as an individual with personal_type 2 and
        // its phone as cust_phone; its login is posted directly and the token read from
        // result.token.
        Accounts.signUp("13900005302", "pw123456");
        String token = Accounts.post("v3/custom.user/login", "{\"username\":\"13900005302\",\"password\":\"pw123456\"}", null)
                .getAsJsonObject("result").get("token").getAsString();
        Accounts.post("v3/custom.apply/individual", "{\"fullname\":\"贫困户甲\",\"personal_type\":\"2\",\"cust_phone\":\"13900005302\"}", token);
        // A different account then signs in and opens the picker.
        Me.signInWithCustomer("13900005303");

        // Type "1" is passed here and "2" in the enterprise test, each selecting the list the
        // screen loads.
        Activity select = Robolectric.buildActivity(SelectPoorActivity.class, new Intent().putExtra("Type", "1")).setup().get();
        RecyclerView rows = select.findViewById(R.id.mRvmyProductList);
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 1, 5000);
        View row = Me.row(rows, 0);
        assertEquals("贫困户甲", ((TextView) row.findViewById(R.id.tv_poor_name)).getText().toString());
        assertEquals("13900005302", ((TextView) row.findViewById(R.id.tv_poor_mobile)).getText().toString());
        // Clicking the row must finish the picker with result code 1007 and an info extra holding
        // the household's name.
        row.findViewById(R.id.ll_item_View).performClick();
        assertTrue(select.isFinishing());
        assertEquals(1007, shadowOf(select).getResultCode());
        assertTrue(shadowOf(select).getResultIntent().getStringExtra("info").contains("贫困户甲"));
    }

    /** Pulling up for more lists the next page of poor enterprises below the first, no row twice. */
    @Test
    @SuppressWarnings("unchecked")
    public void pullUpListsNextPageOfPoorEnterprises() throws Exception {
        // Eleven enterprises with company_personal_type 2 are inserted straight into the store,
        // one more than a page of 10.
        for (int i = 1; i <= 11; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("name", "贫困企业" + i);
            c.addProperty("company_personal_type", "2");
            Backend.start().store().insert("custom.custom", c);
        }
        Me.signInWithCustomer("13900005306");
        Activity select = Robolectric.buildActivity(SelectPoorActivity.class, new Intent().putExtra("Type", "2")).setup().get();
        RecyclerView rows = select.findViewById(R.id.mRvmyProductList);
        // The first page must show exactly 10 rows before scrolling.
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 10, 5000);
        rows.scrollToPosition(9);
        Screens.waitFor(() -> !rows.canScrollVertically(1), 5000);
        Screens.pull(select.findViewById(R.id.refreshLayout), true);
        Screens.waitFor(() -> rows.getAdapter().getItemCount() > 10, 5000);
        Set<Integer> ids = new HashSet<>();
        // mDatas, the screen's private list, is read through the Me helper; HashSet.add returns
        // false for a repeated id, so assertTrue fails on the first duplicate.
        for (HelpPoorData.PoorListData d : (List<HelpPoorData.PoorListData>) Me.field(select, "mDatas")) {
            assertTrue(ids.add(d.id));
        }
    }
}
