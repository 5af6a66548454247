/*
 * Links RequireStateFragment's annotated fields to views in its inflated layout and releases them
 * again. The constructor looks up each id in source and assigns the view to the target, and unbind
 * clears the same fields.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class RequireStateFragment_ViewBinding implements Unbinder {
  private RequireStateFragment target;

  @UiThread
  public RequireStateFragment_ViewBinding(RequireStateFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so a layout that drops one of these ids fails as soon as the binding is made.
    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mOrderTabLayout = Utils.findRequiredViewAsType(source, R.id.order_tab_layout, "field 'mOrderTabLayout'", TabLayout.class);
    target.mLlTabLayout = Utils.findRequiredViewAsType(source, R.id.ll_tab_layout, "field 'mLlTabLayout'", RelativeLayout.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mMPurchaseOrderPaper = Utils.findRequiredViewAsType(source, R.id.m_purchaseOrderPaper, "field 'mMPurchaseOrderPaper'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequireStateFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared first, so a second unbind fails the check above instead of running twice.
    this.target = null;

    target.mLlLineTop = null;
    target.mLlBarMenu = null;
    target.mOrderTabLayout = null;
    target.mLlTabLayout = null;
    target.mViewLine = null;
    target.mMPurchaseOrderPaper = null;
  }
}
