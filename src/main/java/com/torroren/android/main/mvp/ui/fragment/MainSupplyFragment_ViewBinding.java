/*
 * Binds twenty view fields of MainSupplyFragment from a layout root by id, each with a required
 * lookup, and sets them back to null in unbind. It matches MainSuperMarketFragment_ViewBinding
 * except for the list field mRvmyProductList, a plain LinearLayout for llContent, and the refresh
 * view read from R.id.refresh. Calls must pair: one constructor, then at most one unbind.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.android.app.utils.SwipRefreshLayout;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class MainSupplyFragment_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and cleared by unbind, which uses it to reject a repeat call.
   */
  private MainSupplyFragment target;

  /**
   * source must contain every id listed. The first absent id or mismatched class throws and stops
   * the remaining assignments.
   */
  @UiThread
  public MainSupplyFragment_ViewBinding(MainSupplyFragment target, View source) {
    this.target = target;

    target.hBanner = Utils.findRequiredViewAsType(source, R.id.hBanner, "field 'hBanner'", MZBannerView.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.mMenu, "field 'mMenu'", RecyclerView.class);
    // Untyped lookup, so no class is checked for vBar.
    target.vBar = Utils.findRequiredView(source, R.id.vBar, "field 'vBar'");
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.tvHallName = Utils.findRequiredViewAsType(source, R.id.tv_hall_name, "field 'tvHallName'", TextView.class);
    target.vScan = Utils.findRequiredViewAsType(source, R.id.vScan, "field 'vScan'", LinearLayout.class);
    target.llChange = Utils.findRequiredViewAsType(source, R.id.llChange, "field 'llChange'", RelativeLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.ivCityCancel = Utils.findRequiredViewAsType(source, R.id.iv_city_cancel, "field 'ivCityCancel'", ImageView.class);
    target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    target.tvPinlei = Utils.findRequiredViewAsType(source, R.id.tv_pinlei, "field 'tvPinlei'", TextView.class);
    target.ivPinleiCancel = Utils.findRequiredViewAsType(source, R.id.iv_pinlei_cancel, "field 'ivPinleiCancel'", ImageView.class);
    target.llPinlei = Utils.findRequiredViewAsType(source, R.id.ll_pinlei, "field 'llPinlei'", LinearLayout.class);
    target.tvProductStatus = Utils.findRequiredViewAsType(source, R.id.tv_product_status, "field 'tvProductStatus'", TextView.class);
    target.llProductStatus = Utils.findRequiredViewAsType(source, R.id.ll_product_status, "field 'llProductStatus'", LinearLayout.class);
    target.llTopSort = Utils.findRequiredViewAsType(source, R.id.ll_top_sort, "field 'llTopSort'", PercentLinearLayout.class);
    target.mRvmyProductList = Utils.findRequiredViewAsType(source, R.id.mRvmyProductList, "field 'mRvmyProductList'", RecyclerView.class);
    // Declared as LinearLayout here, so the inflated ll_content must be a LinearLayout or a
    // subclass.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // Takes the view with id refresh, not refreshLayout as in the supermarket binding.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainSupplyFragment target = this.target;
    // A second unbind fails fast with IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no view references, so any of its code that touches these
    // fields must expect null.
    target.hBanner = null;
    target.mMenu = null;
    target.vBar = null;
    target.tvSearch = null;
    target.tvHallName = null;
    target.vScan = null;
    target.llChange = null;
    target.appBarLayout = null;
    target.tvCity = null;
    target.ivCityCancel = null;
    target.llCity = null;
    target.tvPinlei = null;
    target.ivPinleiCancel = null;
    target.llPinlei = null;
    target.tvProductStatus = null;
    target.llProductStatus = null;
    target.llTopSort = null;
    target.mRvmyProductList = null;
    target.llContent = null;
    target.refreshLayout = null;
  }
}
