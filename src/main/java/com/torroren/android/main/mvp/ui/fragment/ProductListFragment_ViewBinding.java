/*
 * Connects ProductListFragment's layout views to its fields and later releases them. The
 * constructor looks up each id in the inflated source view, checks its type and assigns it to the
 * matching field of the target. unbind nulls every one of those fields and drops the target. The
 * constructor must run after the layout has been inflated, and unbind may run only once per
 * binding.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class ProductListFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as already cleared.
   */
  private ProductListFragment target;

  /**
   * findRequiredViewAsType throws an exception whose message names the field if the id is absent
   * from source or the view is not of the requested class. A layout change that removes or retypes
   * any of these views fails here instead of leaving a null field.
   */
  @UiThread
  public ProductListFragment_ViewBinding(ProductListFragment target, View source) {
    this.target = target;

    target.ll_line_top = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'll_line_top'", LinearLayout.class);
    target.mRvmyProductList = Utils.findRequiredViewAsType(source, R.id.mRvmyProductList, "field 'mRvmyProductList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_info_layout = Utils.findRequiredViewAsType(source, R.id.ll_info_layout, "field 'll_info_layout'", RelativeLayout.class);
    // The view is cast to the project's percent-layout type, so the layout must declare that exact
    // class for this id.
    target.ll_top_search = Utils.findRequiredViewAsType(source, R.id.ll_top_search, "field 'll_top_search'", PercentLinearLayout.class);
    target.llProductStatus = Utils.findRequiredViewAsType(source, R.id.ll_product_status, "field 'llProductStatus'", LinearLayout.class);
    target.mMainProductSearch = Utils.findRequiredViewAsType(source, R.id.main_product_search, "field 'mMainProductSearch'", SearchView.class);
    // The bar menu id must map to the custom navigator bar class.
    target.llBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'llBarMenu'", CustomNavigatorBar.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    target.tvBatch = Utils.findRequiredViewAsType(source, R.id.tv_batch, "field 'tvBatch'", TextView.class);
    target.tvInOrOut = Utils.findRequiredViewAsType(source, R.id.tv_in_or_out, "field 'tvInOrOut'", TextView.class);
    target.ivCityCancel = Utils.findRequiredViewAsType(source, R.id.iv_city_cancel, "field 'ivCityCancel'", ImageView.class);
    target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    target.tvPinlei = Utils.findRequiredViewAsType(source, R.id.tv_pinlei, "field 'tvPinlei'", TextView.class);
    target.tvProductStatus = Utils.findRequiredViewAsType(source, R.id.tv_product_status, "field 'tvProductStatus'", TextView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    target.ivPinleiCancel = Utils.findRequiredViewAsType(source, R.id.iv_pinlei_cancel, "field 'ivPinleiCancel'", ImageView.class);
    target.llPinlei = Utils.findRequiredViewAsType(source, R.id.ll_pinlei, "field 'llPinlei'", LinearLayout.class);
    // The select-all id must be a CheckBox in the layout.
    target.spcCbAll = Utils.findRequiredViewAsType(source, R.id.spc_cb_all, "field 'spcCbAll'", CheckBox.class);
    target.llTopSort = Utils.findRequiredViewAsType(source, R.id.ll_top_sort, "field 'llTopSort'", PercentLinearLayout.class);
    target.llProductMain = Utils.findRequiredViewAsType(source, R.id.ll_product_main, "field 'llProductMain'", PercentLinearLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
  }

  /**
   * Calling unbind a second time throws IllegalStateException. Nulling each field keeps the
   * fragment from holding views after its view hierarchy is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is cleared, so the fields can still be nulled after the
    // binding is marked as cleared.
    ProductListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_line_top = null;
    target.mRvmyProductList = null;
    target.refreshLayout = null;
    target.ll_info_layout = null;
    target.ll_top_search = null;
    target.llProductStatus = null;
    target.mMainProductSearch = null;
    target.llBarMenu = null;
    target.tvCity = null;
    target.tvSelectAll = null;
    target.tvBatch = null;
    target.tvInOrOut = null;
    target.ivCityCancel = null;
    target.llCity = null;
    target.tvPinlei = null;
    target.tvProductStatus = null;
    target.tvComplete = null;
    target.ivPinleiCancel = null;
    target.llPinlei = null;
    target.spcCbAll = null;
    target.llTopSort = null;
    target.llProductMain = null;
    target.layoutBottom = null;
  }
}
