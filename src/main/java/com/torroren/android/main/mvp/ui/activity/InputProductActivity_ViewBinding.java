/*
 * Connects six view fields of InputProductActivity to views found by id: a navigation bar, three
 * RecyclerViews, a SmartRefreshLayout and a search box. The one-argument constructor searches the
 * activity window's decor view, and the other searches a given root. Every lookup throws if the id
 * is absent or the view's class does not match the field. unbind nulls the fields and rejects a
 * second call.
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

public class InputProductActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; nulling it in unbind marks the bindings as released.
   */
  private InputProductActivity target;

  @UiThread
  public InputProductActivity_ViewBinding(InputProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputProductActivity_ViewBinding(InputProductActivity target, View source) {
    this.target = target;

    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.lv_menu = Utils.findRequiredViewAsType(source, R.id.lv_menu, "field 'lv_menu'", RecyclerView.class);
    target.mRvmyProductList = Utils.findRequiredViewAsType(source, R.id.mRvmyProductList, "field 'mRvmyProductList'", RecyclerView.class);
    target.mRvSelectProductList = Utils.findRequiredViewAsType(source, R.id.mRvSelectProductList, "field 'mRvSelectProductList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The type check here is against the framework android.widget.SearchView, so the layout view
    // must be that class, not another SearchView.
    target.main_product_search = Utils.findRequiredViewAsType(source, R.id.main_product_search, "field 'main_product_search'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputProductActivity target = this.target;
    // Throws on a second unbind instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_barMenu = null;
    target.lv_menu = null;
    target.mRvmyProductList = null;
    target.mRvSelectProductList = null;
    target.refreshLayout = null;
    target.main_product_search = null;
  }
}
