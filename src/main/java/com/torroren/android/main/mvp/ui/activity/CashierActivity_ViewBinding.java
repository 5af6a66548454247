/*
 * Binds the five @BindView fields of CashierActivity to views in its layout, and clears them on
 * unbind. Lookups run under the window's decor view unless a root is given. Each lookup throws
 * IllegalStateException when its id is missing or the view has another type. unbind nulls the
 * target first, so a second call throws instead of clearing again.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.android.main.widget.CustomViewPaper;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.SegmentControl;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class CashierActivity_ViewBinding implements Unbinder {
  private CashierActivity target;

  @UiThread
  public CashierActivity_ViewBinding(CashierActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashierActivity_ViewBinding(CashierActivity target, View source) {
    this.target = target;

    // initData, initListener and onResume all use these fields, so binding must finish before any
    // of them runs.
    target.ll_line_top = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'll_line_top'", PercentLinearLayout.class);
    target.llBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'llBarMenu'", CustomNavigatorBar.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.pm_tab_layout, "field 'mTablayout'", TabLayout.class);
    target.switch_button = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switch_button'", SegmentControl.class);
    target.pmPaper = Utils.findRequiredViewAsType(source, R.id.m_pmPaper, "field 'pmPaper'", CustomViewPaper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashierActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_line_top = null;
    target.llBarMenu = null;
    target.mTablayout = null;
    target.switch_button = null;
    target.pmPaper = null;
  }
}
