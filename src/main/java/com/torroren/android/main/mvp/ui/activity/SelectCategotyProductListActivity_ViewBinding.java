/*
 * Binds seven view fields of SelectCategotyProductListActivity to views found by resource id under
 * a root view, and sets them back to null in unbind. The lookups run in the constructor, so the
 * activity's content view must be set first. Each binding can be unbound only once.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class SelectCategotyProductListActivity_ViewBinding implements Unbinder {
  private SelectCategotyProductListActivity target;

  @UiThread
  public SelectCategotyProductListActivity_ViewBinding(SelectCategotyProductListActivity target) {
    // With no root given, the lookups search the window's decor view, which holds the entire
    // content view of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCategotyProductListActivity_ViewBinding(SelectCategotyProductListActivity target,
      View source) {
    // Each lookup throws if the id is missing under source or the view has a different type. A
    // layout that drops any of these seven ids, or changes one of their view types, fails here
    // rather than later.
    this.target = target;

    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.lv_menu = Utils.findRequiredViewAsType(source, R.id.lv_menu, "field 'lv_menu'", ExpandableListView.class);
    target.mRvmyProductList = Utils.findRequiredViewAsType(source, R.id.mRvmyProductList, "field 'mRvmyProductList'", RecyclerView.class);
    target.mRvSelectProductList = Utils.findRequiredViewAsType(source, R.id.mRvSelectProductList, "field 'mRvSelectProductList'", RecyclerView.class);
    target.sv_search = Utils.findRequiredViewAsType(source, R.id.sv_search, "field 'sv_search'", SearchView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCategotyProductListActivity target = this.target;
    // Calling unbind twice finds target already null and throws, so each binding is cleared
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled after target is detached, so the activity no longer holds these views
    // once unbinding is done.
    target.mLlLineTop = null;
    target.ll_barMenu = null;
    target.lv_menu = null;
    target.mRvmyProductList = null;
    target.mRvSelectProductList = null;
    target.sv_search = null;
    target.refreshLayout = null;
  }
}
