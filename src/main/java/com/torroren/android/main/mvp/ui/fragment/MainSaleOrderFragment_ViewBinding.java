/*
 * Binds MainSaleOrderFragment's nine view fields to views in an inflated layout, looking each one
 * up by id with a required, type-checked lookup, and clears them in unbind. unbind may run only
 * once per instance.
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

/**
 * 销售订单 fragment
 */
public class MainSaleOrderFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and its null value marks the binding as already
   * cleared.
   */
  private MainSaleOrderFragment target;

  @UiThread
  public MainSaleOrderFragment_ViewBinding(MainSaleOrderFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class, so no
    // field is left null or mistyped.
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.top_line = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'top_line'", LinearLayout.class);
    target.tab_circle_num1 = Utils.findRequiredViewAsType(source, R.id.tab_circle_num1, "field 'tab_circle_num1'", ImageView.class);
    target.tab_circle_num2 = Utils.findRequiredViewAsType(source, R.id.tab_circle_num2, "field 'tab_circle_num2'", ImageView.class);
    target.tab_circle_num3 = Utils.findRequiredViewAsType(source, R.id.tab_circle_num3, "field 'tab_circle_num3'", ImageView.class);
    target.tab_circle_num4 = Utils.findRequiredViewAsType(source, R.id.tab_circle_num4, "field 'tab_circle_num4'", ImageView.class);
    target.tab_circle_num5 = Utils.findRequiredViewAsType(source, R.id.tab_circle_num5, "field 'tab_circle_num5'", ImageView.class);

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.sale_order_tab_layout, "field 'mTablayout'", TabLayout.class);
    target.mBettingPaper = Utils.findRequiredViewAsType(source, R.id.m_purchaseSaleOrderPaper, "field 'mBettingPaper'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainSaleOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no views, which is what the null checks in
    // intoTabCircleNumBadge handle.
    target.ll_barMenu = null;
    target.top_line = null;
    target.tab_circle_num1=null;
    target.tab_circle_num2=null;
    target.tab_circle_num3=null;
    target.tab_circle_num4=null;
    target.tab_circle_num5=null;

    target.mTablayout = null;
    target.mBettingPaper = null;
  }
}
