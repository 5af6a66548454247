/*
 * Binds six views of MainProductManagerFragmentNew to its fields and clears them again. The
 * constructor throws an exception naming the field when an id is missing or its view is not the
 * stated class; pm_tab_layout, for example, must be a TabLayout. unbind clears the target first,
 * so a second call throws IllegalStateException, and then nulls the six fields. After that,
 * initData or onResume on the same fragment would dereference null views.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.android.main.widget.CustomViewPaper;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.SegmentControl;

public class MainProductManagerFragmentNew_ViewBinding implements Unbinder {
  private MainProductManagerFragmentNew target;

  @UiThread
  public MainProductManagerFragmentNew_ViewBinding(MainProductManagerFragmentNew target,
      View source) {
    this.target = target;

    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.ll_line_top = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'll_line_top'", LinearLayout.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.pm_tab_layout, "field 'mTablayout'", TabLayout.class);
    target.rl_top_title_view = Utils.findRequiredViewAsType(source, R.id.rl_top_title_view, "field 'rl_top_title_view'", RelativeLayout.class);
    target.switch_button = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switch_button'", SegmentControl.class);
    target.pmPaper = Utils.findRequiredViewAsType(source, R.id.m_pmPaper, "field 'pmPaper'", CustomViewPaper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainProductManagerFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_barMenu = null;
    target.ll_line_top = null;
    target.mTablayout = null;
    target.rl_top_title_view = null;
    target.switch_button = null;
    target.pmPaper = null;
  }
}
