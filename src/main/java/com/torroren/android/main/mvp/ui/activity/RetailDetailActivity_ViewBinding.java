/*
 * Links RetailDetailActivity's view fields to views in its layout by id, and clears them again.
 * The one-argument constructor uses the window's decor view as the root. The two-argument
 * constructor looks up each view under source with Utils.findRequiredViewAsType, which throws an
 * exception naming the field when a view is absent or of another type. unbind sets the same fields
 * to null and drops target, so a second call throws IllegalStateException.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

public class RetailDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are set. It becomes null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private RetailDetailActivity target;

  @UiThread
  public RetailDetailActivity_ViewBinding(RetailDetailActivity target) {
    // Searches the whole window, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetailDetailActivity_ViewBinding(RetailDetailActivity target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type; the quoted field name is only used in the
    // error message.
    target.llLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'llLineTop'", PercentLinearLayout.class);
    target.llBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'llBarMenu'", CustomNavigatorBar.class);
    target.mainProductSearch = Utils.findRequiredViewAsType(source, R.id.main_product_search, "field 'mainProductSearch'", SearchView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.ivCityCancel = Utils.findRequiredViewAsType(source, R.id.iv_city_cancel, "field 'ivCityCancel'", ImageView.class);
    target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    target.tvPinlei = Utils.findRequiredViewAsType(source, R.id.tv_pinlei, "field 'tvPinlei'", TextView.class);
    target.ivPinleiCancel = Utils.findRequiredViewAsType(source, R.id.iv_pinlei_cancel, "field 'ivPinleiCancel'", ImageView.class);
    target.llPinlei = Utils.findRequiredViewAsType(source, R.id.ll_pinlei, "field 'llPinlei'", LinearLayout.class);
    target.tvProductStatus = Utils.findRequiredViewAsType(source, R.id.tv_product_status, "field 'tvProductStatus'", TextView.class);
    target.llProductStatus = Utils.findRequiredViewAsType(source, R.id.ll_product_status, "field 'llProductStatus'", LinearLayout.class);
    target.llTopSort = Utils.findRequiredViewAsType(source, R.id.ll_top_sort, "field 'llTopSort'", PercentLinearLayout.class);
    target.llTopSearch = Utils.findRequiredViewAsType(source, R.id.ll_top_search, "field 'llTopSearch'", PercentLinearLayout.class);
    target.mRvmyProductList = Utils.findRequiredViewAsType(source, R.id.mRvmyProductList, "field 'mRvmyProductList'", RecyclerView.class);
    target.llInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_info_layout, "field 'llInfoLayout'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llProductMain = Utils.findRequiredViewAsType(source, R.id.ll_product_main, "field 'llProductMain'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetailDetailActivity target = this.target;
    // Stops a second unbind from running.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this object no longer refers to the activity.
    this.target = null;

    // Releasing each view reference leaves the activity holding no views from its layout after
    // unbind.
    target.llLineTop = null;
    target.llBarMenu = null;
    target.mainProductSearch = null;
    target.tvCity = null;
    target.ivCityCancel = null;
    target.llCity = null;
    target.tvPinlei = null;
    target.ivPinleiCancel = null;
    target.llPinlei = null;
    target.tvProductStatus = null;
    target.llProductStatus = null;
    target.llTopSort = null;
    target.llTopSearch = null;
    target.mRvmyProductList = null;
    target.llInfoLayout = null;
    target.refreshLayout = null;
    target.llProductMain = null;
  }
}
