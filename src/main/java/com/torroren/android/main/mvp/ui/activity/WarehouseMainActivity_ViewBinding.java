/*
 * Binds the views of WarehouseMainActivity's layout to its fields and later releases them. A
 * constructor looks up each required view by resource id under a root view, casts it to the
 * field's type and stores it on the activity. unbind clears the same fields and the stored
 * activity reference. Binding must come first, and unbind may run only once per instance, because
 * a second call finds no target and throws.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.torroren.networklib.widget.percentsupport.PercentRelativeLayout;

import lecho.lib.hellocharts.view.LineChartView;

public class WarehouseMainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind nulls it, so null means the
   * bindings are already cleared and any later unbind throws.
   */
  private WarehouseMainActivity target;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * window content. Call it only after the layout has been inflated into the window, or the
   * required lookups fail.
   */
  @UiThread
  public WarehouseMainActivity_ViewBinding(WarehouseMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the id under source and casts the view to the given class. A missing view,
   * or one of another type, makes the call throw an exception carrying the quoted field
   * description. A layout change that drops or retypes any of these ids therefore breaks this
   * constructor.
   */
  @UiThread
  public WarehouseMainActivity_ViewBinding(WarehouseMainActivity target, View source) {
    this.target = target;

    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mTvAvailableNumber = Utils.findRequiredViewAsType(source, R.id.tv_available_number, "field 'mTvAvailableNumber'", TextView.class);
    target.mTvAvailableNumberText = Utils.findRequiredViewAsType(source, R.id.tv_available_number_text, "field 'mTvAvailableNumberText'", TextView.class);
    target.mTvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'mTvProduct'", TextView.class);
    target.mIvArrowD0 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_d0, "field 'mIvArrowD0'", ImageView.class);
    // Bound as a LinearLayout even though the field name starts like a relative layout. The cast
    // follows the class given here, so the layout element must be a LinearLayout or a subclass of
    // it.
    target.mRlSelectTime = Utils.findRequiredViewAsType(source, R.id.rl_select_time, "field 'mRlSelectTime'", LinearLayout.class);
    target.mLcWarehouse = Utils.findRequiredViewAsType(source, R.id.lc_warehouse, "field 'mLcWarehouse'", LineChartView.class);
    target.mTvPreProduction = Utils.findRequiredViewAsType(source, R.id.tv_pre_production, "field 'mTvPreProduction'", TextView.class);
    target.mTvPreProductionNumber = Utils.findRequiredViewAsType(source, R.id.tv_pre_production_number, "field 'mTvPreProductionNumber'", TextView.class);
    target.mTvIncreaseProduction = Utils.findRequiredViewAsType(source, R.id.tv_increase_production, "field 'mTvIncreaseProduction'", TextView.class);
    target.mTvIncreaseNumber = Utils.findRequiredViewAsType(source, R.id.tv_increase_number, "field 'mTvIncreaseNumber'", TextView.class);
    target.mTvSalesVolumeText = Utils.findRequiredViewAsType(source, R.id.tv_sales_volume_text, "field 'mTvSalesVolumeText'", TextView.class);
    target.mTvSalesVolume = Utils.findRequiredViewAsType(source, R.id.tv_sales_volume, "field 'mTvSalesVolume'", TextView.class);
    target.mRlLeftView = Utils.findRequiredViewAsType(source, R.id.rl_left_view, "field 'mRlLeftView'", PercentRelativeLayout.class);
    target.mTvAmountText = Utils.findRequiredViewAsType(source, R.id.tv_amount_text, "field 'mTvAmountText'", TextView.class);
    target.mTvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'mTvOrderAmount'", TextView.class);
    target.mRlCenterView = Utils.findRequiredViewAsType(source, R.id.rl_center_view, "field 'mRlCenterView'", PercentRelativeLayout.class);
    target.mLlTopOne = Utils.findRequiredViewAsType(source, R.id.ll_top_one, "field 'mLlTopOne'", PercentLinearLayout.class);
    target.mMRvWarehouseProduct = Utils.findRequiredViewAsType(source, R.id.mRvWarehouseProduct, "field 'mMRvWarehouseProduct'", RecyclerView.class);
    target.mLlItemLayout = Utils.findRequiredViewAsType(source, R.id.ll_item_layout, "field 'mLlItemLayout'", PercentLinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are cleared, so a
    // repeat call sees null at the guard and throws.
    WarehouseMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the view tree be collected while the activity object is
    // still reachable. This list must cover the same fields the constructor sets.
    target.mLlLineTop = null;
    target.mLlBarMenu = null;
    target.mTvAvailableNumber = null;
    target.mTvAvailableNumberText = null;
    target.mTvProduct = null;
    target.mIvArrowD0 = null;
    target.mRlSelectTime = null;
    target.mLcWarehouse = null;
    target.mTvPreProduction = null;
    target.mTvPreProductionNumber = null;
    target.mTvIncreaseProduction = null;
    target.mTvIncreaseNumber = null;
    target.mTvSalesVolumeText = null;
    target.mTvSalesVolume = null;
    target.mRlLeftView = null;
    target.mTvAmountText = null;
    target.mTvOrderAmount = null;
    target.mRlCenterView = null;
    target.mLlTopOne = null;
    target.mMRvWarehouseProduct = null;
    target.mLlItemLayout = null;
    target.mScrollView = null;
    target.mRefreshLayout = null;
  }
}
