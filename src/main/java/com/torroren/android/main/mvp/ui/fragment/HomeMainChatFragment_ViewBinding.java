/*
 * Binds the fragment's annotated view fields to views found by id in the inflated root, then
 * releases them. The constructor looks up each id in source and assigns the cast view to the
 * matching field. findRequiredViewAsType throws if a view is absent or of the wrong type. unbind
 * nulls every field so the fragment no longer holds the views.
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

public class HomeMainChatFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; it marks the bindings as cleared.
   */
  private HomeMainChatFragment target;

  @UiThread
  public HomeMainChatFragment_ViewBinding(HomeMainChatFragment target, View source) {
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
    HomeMainChatFragment target = this.target;
    // A second unbind call throws here instead of silently passing.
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
