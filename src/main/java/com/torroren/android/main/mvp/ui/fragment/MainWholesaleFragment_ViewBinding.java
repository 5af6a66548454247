/*
 * Wires the views of a MainWholesaleFragment layout into that fragment's fields and later releases
 * them. The constructor finds each view by its resource id under the given root, casts it to the
 * field's declared type and assigns it. unbind clears those same fields and drops the stored
 * target, so the fragment stops holding views once its layout is gone. The constructor has to run
 * first, and unbind can succeed only once per binding: a second call finds the target already null
 * and throws.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.android.main.widget.MyScrollView2;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.torroren.networklib.widget.percentsupport.PercentRelativeLayout;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * The creator of this binding keeps it as an Unbinder and calls unbind when the fragment's view is
 * torn down.
 */
public class MainWholesaleFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and its null value is what marks the bindings as
   * cleared.
   */
  private MainWholesaleFragment target;

  /**
   * source must be the inflated root that contains every id below. findRequiredViewAsType throws,
   * naming the field given in the quoted string, when an id is missing or the view has another
   * class. So a layout change that removes or retypes one of these views fails at bind time rather
   * than leaving a null field.
   */
  @UiThread
  public MainWholesaleFragment_ViewBinding(MainWholesaleFragment target, View source) {
    this.target = target;

    target.top_line = Utils.findRequiredViewAsType(source, R.id.top_line, "field 'top_line'", PercentLinearLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.ivAddProduct = Utils.findRequiredViewAsType(source, R.id.iv_add_product, "field 'ivAddProduct'", ImageView.class);
    target.yingshouTitle = Utils.findRequiredViewAsType(source, R.id.yingshou_title, "field 'yingshouTitle'", TextView.class);
    target.ivArrowD0 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_d0, "field 'ivArrowD0'", ImageView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.rlSelectTime = Utils.findRequiredViewAsType(source, R.id.rl_select_time, "field 'rlSelectTime'", RelativeLayout.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.tvPayAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount_title, "field 'tvPayAmountTitle'", TextView.class);
    target.rlLeftView = Utils.findRequiredViewAsType(source, R.id.rl_left_view, "field 'rlLeftView'", PercentLinearLayout.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvOrderBuyTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_buy_title, "field 'tvOrderBuyTitle'", TextView.class);
    target.rlCenterView = Utils.findRequiredViewAsType(source, R.id.rl_center_view, "field 'rlCenterView'", PercentLinearLayout.class);
    target.mRvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'mRvMenu'", RecyclerView.class);
    target.tvOrderStockAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_stock_amount_title, "field 'tvOrderStockAmountTitle'", TextView.class);
    target.tvReceipt = Utils.findRequiredViewAsType(source, R.id.tv_receipt, "field 'tvReceipt'", TextView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.tvOrderStockAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_stock_amount, "field 'tvOrderStockAmount'", TextView.class);
    target.rlRightView = Utils.findRequiredViewAsType(source, R.id.rl_right_view, "field 'rlRightView'", PercentRelativeLayout.class);
    target.llTopOne = Utils.findRequiredViewAsType(source, R.id.ll_top_one, "field 'llTopOne'", PercentRelativeLayout.class);
    // The field is named chart while its id is line_trends, and binding errors report the quoted
    // field name, not the id.
    target.chart = Utils.findRequiredViewAsType(source, R.id.line_trends, "field 'chart'", LineChartView.class);
    target.llCheckView = Utils.findRequiredViewAsType(source, R.id.ll_checkView, "field 'llCheckView'", PercentLinearLayout.class);
    target.nsHome = Utils.findRequiredViewAsType(source, R.id.ns_home, "field 'nsHome'", MyScrollView2.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llHomemeMain = Utils.findRequiredViewAsType(source, R.id.ll_homeme_main, "field 'llHomemeMain'", PercentLinearLayout.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to still call this version, or the
   * fragment keeps every view below.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainWholesaleFragment target = this.target;
    // Reading the target into a local first lets the check and the clearing work on one value; a
    // repeated unbind reaches null here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference to the fragment first, and the fields are then cleared
    // through the local copy.
    this.target = null;

    // Every field assigned in the constructor is nulled here in the same order, so a new binding
    // needs a matching line here or its view outlives unbind.
    target.top_line = null;
    target.ivLogo = null;
    target.ivAddProduct = null;
    target.yingshouTitle = null;
    target.ivArrowD0 = null;
    target.tvDay = null;
    target.rlSelectTime = null;
    target.tvPayAmount = null;
    target.tvPayAmountTitle = null;
    target.rlLeftView = null;
    target.tvOrderAmount = null;
    target.tvOrderBuyTitle = null;
    target.rlCenterView = null;
    target.mRvMenu = null;
    target.tvOrderStockAmountTitle = null;
    target.tvReceipt = null;
    target.tvPayment = null;
    target.tvSales = null;
    target.tvOrderStockAmount = null;
    target.rlRightView = null;
    target.llTopOne = null;
    target.chart = null;
    target.llCheckView = null;
    target.nsHome = null;
    target.refreshLayout = null;
    target.llHomemeMain = null;
  }
}
