/*
 * Binds PovertyActivity's six @BindView fields to views in its layout and clears them again. The
 * one-argument constructor searches from the activity window's decor view; the two-argument
 * constructor searches from a given root. unbind may run only once and leaves every bound field
 * null, which is why PovertyActivity checks refreshLayout for null before using it.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class PovertyActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null on unbind, which marks the bindings as cleared.
   */
  private PovertyActivity target;

  @UiThread
  public PovertyActivity_ViewBinding(PovertyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PovertyActivity_ViewBinding(PovertyActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts the view to the field's type. If the view is
    // missing or of the wrong type, findRequiredViewAsType throws, naming the field from the
    // quoted string.
    target.llLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'llLineTop'", PercentLinearLayout.class);
    target.llBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'llBarMenu'", CustomNavigatorBar.class);
    target.mainSearch = Utils.findRequiredViewAsType(source, R.id.main_search, "field 'mainSearch'", SearchView.class);
    target.mRvPovertyk = Utils.findRequiredViewAsType(source, R.id.mRvPovertyk, "field 'mRvPovertyk'", RecyclerView.class);
    target.llInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_info_layout, "field 'llInfoLayout'", PercentLinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PovertyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLineTop = null;
    target.llBarMenu = null;
    target.mainSearch = null;
    target.mRvPovertyk = null;
    target.llInfoLayout = null;
    target.refreshLayout = null;
  }
}
