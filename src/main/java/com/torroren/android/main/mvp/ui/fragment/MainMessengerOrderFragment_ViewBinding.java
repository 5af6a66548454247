/*
 * Connects the view fields of MainMessengerOrderFragment to views in an inflated layout and later
 * releases them. The constructor looks up each of the seventeen views by id in source and stores
 * it on the target. unbind nulls the same seventeen fields and drops the target reference. Both
 * lists must name the same fields, so a view added on one side must also be added on the other, or
 * it stays bound after unbind.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class MainMessengerOrderFragment_ViewBinding implements Unbinder {
  /**
   * This is the only state. It is non-null from construction until unbind, which uses null to
   * detect a repeated call.
   */
  private MainMessengerOrderFragment target;

  /**
   * findRequiredViewAsType throws when an id is missing from source or the view found is not the
   * given class. The quoted "field '...'" text names the field in that error. A layout that lacks
   * any id therefore fails here rather than later with a null field. Fields assigned before the
   * failing lookup keep their values.
   */
  @UiThread
  public MainMessengerOrderFragment_ViewBinding(MainMessengerOrderFragment target, View source) {
    this.target = target;

    target.llLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'llLineTop'", PercentLinearLayout.class);
    target.llBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'llBarMenu'", CustomNavigatorBar.class);
    target.tvSaleOrderAll = Utils.findRequiredViewAsType(source, R.id.tv_sale_order_all, "field 'tvSaleOrderAll'", TextView.class);
    target.llSaleUnsure = Utils.findRequiredViewAsType(source, R.id.ll_sale_unsure, "field 'llSaleUnsure'", PercentLinearLayout.class);
    target.llSaleNotDeliver = Utils.findRequiredViewAsType(source, R.id.ll_sale_not_deliver, "field 'llSaleNotDeliver'", PercentLinearLayout.class);
    target.llSaleUnfinished = Utils.findRequiredViewAsType(source, R.id.ll_sale_unfinished, "field 'llSaleUnfinished'", PercentLinearLayout.class);
    target.tvServiceOrderAll = Utils.findRequiredViewAsType(source, R.id.tv_service_order_all, "field 'tvServiceOrderAll'", TextView.class);
    target.tvOrderTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_order_total_count, "field 'tvOrderTotalCount'", ImageView.class);
    target.tvOrderTotalCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_total_count_title, "field 'tvOrderTotalCountTitle'", TextView.class);
    target.llServiceUnfinished = Utils.findRequiredViewAsType(source, R.id.ll_service_unfinished, "field 'llServiceUnfinished'", PercentLinearLayout.class);
    target.tvNofinishCount = Utils.findRequiredViewAsType(source, R.id.tv_nofinish_count, "field 'tvNofinishCount'", ImageView.class);
    target.tvFinishTitle = Utils.findRequiredViewAsType(source, R.id.tv_finish_title, "field 'tvFinishTitle'", TextView.class);
    target.llServiceFinish = Utils.findRequiredViewAsType(source, R.id.ll_service_finish, "field 'llServiceFinish'", PercentLinearLayout.class);
    target.tvOrderTotalAmount1 = Utils.findRequiredViewAsType(source, R.id.tv_order_total_amount1, "field 'tvOrderTotalAmount1'", ImageView.class);
    target.tvPayTypeV = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_v, "field 'tvPayTypeV'", TextView.class);
    target.llViewOrderSure = Utils.findRequiredViewAsType(source, R.id.ll_view_order_sure, "field 'llViewOrderSure'", PercentLinearLayout.class);
    target.tvReceiveCount = Utils.findRequiredViewAsType(source, R.id.tv_receive_count, "field 'tvReceiveCount'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared before the fields are nulled, so a second unbind hits the null check
    // and throws IllegalStateException instead of running again.
    MainMessengerOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, llLineTop is null, so MainMessengerOrderFragment.onResume must not run again
    // until a new binding has been made.
    target.llLineTop = null;
    target.llBarMenu = null;
    target.tvSaleOrderAll = null;
    target.llSaleUnsure = null;
    target.llSaleNotDeliver = null;
    target.llSaleUnfinished = null;
    target.tvServiceOrderAll = null;
    target.tvOrderTotalCount = null;
    target.tvOrderTotalCountTitle = null;
    target.llServiceUnfinished = null;
    target.tvNofinishCount = null;
    target.tvFinishTitle = null;
    target.llServiceFinish = null;
    target.tvOrderTotalAmount1 = null;
    target.tvPayTypeV = null;
    target.llViewOrderSure = null;
    target.tvReceiveCount = null;
  }
}
