/*
 * Connects MainAllRequireFragment's six views to its fields and clears them on unbind: the tab
 * strip, pager, spacer, navigation bar, add button and segment control. Each lookup throws if its
 * id is absent or the view is of another class, so a layout lacking any of the six cannot be
 * bound.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.android.main.widget.CustomViewPaper;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.SegmentControl;

public class MainAllRequireFragment_ViewBinding implements Unbinder {
  private MainAllRequireFragment target;

  @UiThread
  public MainAllRequireFragment_ViewBinding(MainAllRequireFragment target, View source) {
    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.mytab, "field 'mTablayout'", TabLayout.class);
    // pmPaper is cast to CustomViewPaper, which initData relies on when it calls setNoScroll.
    target.pmPaper = Utils.findRequiredViewAsType(source, R.id.m_pmPaper, "field 'pmPaper'", CustomViewPaper.class);
    target.top_line = Utils.findRequiredViewAsType(source, R.id.top_line, "field 'top_line'", LinearLayout.class);
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.tvAddRequire = Utils.findRequiredViewAsType(source, R.id.tv_add_require, "field 'tvAddRequire'", TextView.class);
    target.switch_button = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switch_button'", SegmentControl.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainAllRequireFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a repeated unbind throws rather than clearing the fields twice.
    this.target = null;

    target.mTablayout = null;
    target.pmPaper = null;
    target.top_line = null;
    target.mLlBarMenu = null;
    target.tvAddRequire = null;
    target.switch_button = null;
  }
}
