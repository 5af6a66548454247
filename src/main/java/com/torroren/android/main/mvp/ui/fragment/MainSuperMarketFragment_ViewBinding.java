/*
 * Binds twenty view fields of MainSuperMarketFragment from a layout root by id. The fields are a
 * banner view, two RecyclerViews, search, city, tvPinlei and product-status views, an app bar and
 * a SwipRefreshLayout. unbind sets them back to null. The stored target marks the binding as live,
 * so a second unbind throws IllegalStateException.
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

public class MainSuperMarketFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private MainSuperMarketFragment target;

  /**
   * source must contain every id below. The first missing id, or a view of another class, makes
   * the required lookup throw and leaves the later fields unassigned.
   */
  @UiThread
  public MainSuperMarketFragment_ViewBinding(MainSuperMarketFragment target, View source) {
    this.target = target;

    target.hBanner = Utils.findRequiredViewAsType(source, R.id.hBanner, "field 'hBanner'", MZBannerView.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.mMenu, "field 'mMenu'", RecyclerView.class);
    // Bound through the untyped lookup, so vBar is a plain View with no class check.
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
    // llTopSort and here also llContent are read as PercentLinearLayout, so the layout must
    // declare those ids with that class or a subclass. MainSupplyFragment_ViewBinding reads
    // llContent as a plain LinearLayout.
    target.llTopSort = Utils.findRequiredViewAsType(source, R.id.ll_top_sort, "field 'llTopSort'", PercentLinearLayout.class);
    target.mRvMemberList = Utils.findRequiredViewAsType(source, R.id.mRvMemberList, "field 'mRvMemberList'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", PercentLinearLayout.class);
    // The field name differs from its id: mRefreshLayout comes from R.id.refreshLayout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipRefreshLayout.class);
  }

  /**
   * Releases every bound view so the fragment stops referencing its layout. Code in the fragment
   * that touches these fields afterwards must expect null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainSuperMarketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above rejects any later call.
    this.target = null;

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
    target.mRvMemberList = null;
    target.llContent = null;
    target.mRefreshLayout = null;
  }
}
