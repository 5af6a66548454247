/*
 * Checks the cashier screen. It must load exactly two tabs, with personal payment first. Selecting
 * the second tab must turn the pager to the enterprise page, and that page's create button must
 * show a form dialog titled 企业支付.
 */
package com.torroren.android.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.main.mvp.ui.activity.CashierActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The cashier (CashierActivity): personal and enterprise payment pages. */
@RunWith(RobolectricTestRunner.class)
public class CashierTest {

    @Test
    public void enterprisePageOpensItsCreateForm() throws Exception {
        // This class has no setup method, so the test starts the backend itself.
        Backend.start();
        Activity a = Screens.start(new Intent(RuntimeEnvironment.getApplication(), CashierActivity.class));
        TabLayout tabs = a.findViewById(R.id.pm_tab_layout);
        // The tabs are added after the screen has started, so the test waits until both exist.
        Screens.waitFor(() -> tabs.getTabCount() == 2, 5000);
        assertEquals("个人支付", tabs.getTabAt(0).getText().toString());
        // Selecting the second tab must move the pager to page index 1.
        tabs.getTabAt(1).select();
        ViewPager pages = a.findViewById(R.id.m_pmPaper);
        assertEquals(1, pages.getCurrentItem());

        // The create button opens a dialog. The latest dialog is taken to be the one it opened.
        a.findViewById(R.id.btn_create_enterprise).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        assertNotNull(Sellers.find(form.getWindow().getDecorView(), "企业支付"));
    }
}
