/*
 * Binds CustomerListActivity's navigator bar, search row, SearchView, info layout, list, refresh
 * layout and top line to views of its layout. unbind clears them all and detaches the target.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class CustomerListActivity_ViewBinding implements Unbinder {
  private CustomerListActivity target;

  @UiThread
  public CustomerListActivity_ViewBinding(CustomerListActivity target) {
    // Looks views up from the window's decor view, so binding has to follow setting the content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerListActivity_ViewBinding(CustomerListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.llBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'llBarMenu'", CustomNavigatorBar.class);
    target.llTopSearch = Utils.findRequiredViewAsType(source, R.id.ll_top_search, "field 'llTopSearch'", PercentLinearLayout.class);
    // This is the framework's android.widget.SearchView, not the support library one.
    target.mainProductSearch = Utils.findRequiredViewAsType(source, R.id.main_product_search, "field 'mainProductSearch'", SearchView.class);
    target.llInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_info_layout, "field 'llInfoLayout'", RelativeLayout.class);
    target.mRvmyProductList = Utils.findRequiredViewAsType(source, R.id.mRvmyProductList, "field 'mRvmyProductList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The field top_line takes the view with id ll_line_top.
    target.top_line = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'top_line'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerListActivity target = this.target;
    // Only one unbind is allowed; the cleared target makes a repeat throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, in the same order.
    target.llBarMenu = null;
    target.llTopSearch = null;
    target.mainProductSearch = null;
    target.llInfoLayout = null;
    target.mRvmyProductList = null;
    target.mRefreshLayout = null;
    target.top_line = null;
  }
}
