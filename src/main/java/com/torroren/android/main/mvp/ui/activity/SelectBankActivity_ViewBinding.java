/*
 * Binds six view fields of SelectBankActivity to views found by resource id under a root view, and
 * clears them again in unbind. All lookups happen in the constructor, so the activity's layout
 * must already be set when it runs. A binding can be unbound only once.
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

public class SelectBankActivity_ViewBinding implements Unbinder {
  private SelectBankActivity target;

  @UiThread
  public SelectBankActivity_ViewBinding(SelectBankActivity target) {
    // When no root is given, the lookups search the window's decor view, which contains the
    // activity's whole content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectBankActivity_ViewBinding(SelectBankActivity target, View source) {
    // Each lookup throws if the id is missing under source or the view has a different type, so
    // removing one of these ids from the layout breaks construction.
    this.target = target;

    target.ll_line_top = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'll_line_top'", PercentLinearLayout.class);
    target.llBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'llBarMenu'", CustomNavigatorBar.class);
    target.mainBankSearch = Utils.findRequiredViewAsType(source, R.id.main_bank_search, "field 'mainBankSearch'", SearchView.class);
    target.mRvBank = Utils.findRequiredViewAsType(source, R.id.mRvBank, "field 'mRvBank'", RecyclerView.class);
    target.llInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_info_layout, "field 'llInfoLayout'", PercentLinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectBankActivity target = this.target;
    // A second call finds target already null and throws, which keeps each binding to a single
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_line_top = null;
    target.llBarMenu = null;
    target.mainBankSearch = null;
    target.mRvBank = null;
    target.llInfoLayout = null;
    target.refreshLayout = null;
  }
}
