/*
 * Binds the fragment's annotated view fields to views found by id under a given root, and clears
 * them again on unbind. The constructor looks up each id with findRequiredViewAsType, which throws
 * if a view is missing or has the wrong type, so the layout must contain all nine ids. The binding
 * holds the fragment until unbind, and unbind may run only once: a second call throws
 * IllegalStateException. After unbind every bound field is null, the state the fragment's badge
 * null checks guard against.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;

public class MainPurchaseOrderFragment_ViewBinding implements Unbinder {
  private MainPurchaseOrderFragment target;

  @UiThread
  public MainPurchaseOrderFragment_ViewBinding(MainPurchaseOrderFragment target, View source) {
    this.target = target;

    // The quoted field description is used only in the error message when a lookup fails.
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.top_line = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'top_line'", LinearLayout.class);
    target.tab_circle_num1 = Utils.findRequiredViewAsType(source, R.id.tab_circle_num1, "field 'tab_circle_num1'", ImageView.class);
    target.tab_circle_num2 = Utils.findRequiredViewAsType(source, R.id.tab_circle_num2, "field 'tab_circle_num2'", ImageView.class);
    target.tab_circle_num3 = Utils.findRequiredViewAsType(source, R.id.tab_circle_num3, "field 'tab_circle_num3'", ImageView.class);
    target.tab_circle_num4 = Utils.findRequiredViewAsType(source, R.id.tab_circle_num4, "field 'tab_circle_num4'", ImageView.class);
    target.tab_circle_num5 = Utils.findRequiredViewAsType(source, R.id.tab_circle_num5, "field 'tab_circle_num5'", ImageView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.order_tab_layout, "field 'mTablayout'", TabLayout.class);
    target.mBettingPaper = Utils.findRequiredViewAsType(source, R.id.m_purchaseOrderPaper, "field 'mBettingPaper'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPurchaseOrderFragment target = this.target;
    // target is cleared before the fields, so a repeated call fails at once instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_barMenu = null;
    target.top_line = null;
    target.tab_circle_num1 = null;
    target.tab_circle_num2 = null;
    target.tab_circle_num3 = null;
    target.tab_circle_num4 = null;
    target.tab_circle_num5 = null;
    target.mTablayout = null;
    target.mBettingPaper = null;
  }
}
