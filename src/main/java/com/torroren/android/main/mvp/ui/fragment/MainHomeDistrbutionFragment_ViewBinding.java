/*
 * Connects a MainHomeDistrbutionFragment to its layout. The constructor looks up fifteen views in
 * the source view by resource id and stores each one, cast to its field's type, in a field of the
 * target; unbind sets all fifteen back to null. The binding keeps the target only between those
 * two calls, and unbind can succeed only once.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gongwen.marqueen.SimpleMarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.android.main.widget.MyScrollView2;

/**
 * Callers keep this instance as an Unbinder so they can release the bound views later.
 */
public class MainHomeDistrbutionFragment_ViewBinding implements Unbinder {
  private MainHomeDistrbutionFragment target;

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws
   * IllegalStateException, and the quoted field description is used in the message. Runs on the UI
   * thread.
   */
  @UiThread
  public MainHomeDistrbutionFragment_ViewBinding(MainHomeDistrbutionFragment target,
      View source) {
    this.target = target;

    target.top_line = Utils.findRequiredViewAsType(source, R.id.top_line, "field 'top_line'", LinearLayout.class);
    target.iv_add_product = Utils.findRequiredViewAsType(source, R.id.iv_add_product, "field 'iv_add_product'", ImageView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.mRvMenu = Utils.findRequiredViewAsType(source, R.id.mRvMenu, "field 'mRvMenu'", RecyclerView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tv_order_amount'", TextView.class);
    target.tv_pay_amount_title = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount_title, "field 'tv_pay_amount_title'", TextView.class);
    target.tv_order_stock_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_stock_amount, "field 'tv_order_stock_amount'", TextView.class);
    target.tv_pay_amount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tv_pay_amount'", TextView.class);
    // ll_startTime2 is looked up and cast as a TextView.
    target.ll_startTime2 = Utils.findRequiredViewAsType(source, R.id.ll_startTime2, "field 'll_startTime2'", TextView.class);
    target.tv_news = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tv_news'", SimpleMarqueeView.class);
    target.rl_select_time = Utils.findRequiredViewAsType(source, R.id.rl_select_time, "field 'rl_select_time'", RelativeLayout.class);
    target.ll_setting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'll_setting'", RelativeLayout.class);
    // Field names need not match ids: ns_home fills mNsHome and refreshLayout fills
    // mRefreshLayout, so renaming either side means updating this lookup.
    target.mNsHome = Utils.findRequiredViewAsType(source, R.id.ns_home, "field 'mNsHome'", MyScrollView2.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeDistrbutionFragment target = this.target;
    // this.target is cleared before the fields, so a second unbind throws instead of quietly
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these view references lets the views be garbage-collected while the fragment object
    // itself is still alive.
    target.top_line = null;
    target.iv_add_product = null;
    target.iv_logo = null;
    target.mRvMenu = null;
    target.tv_day = null;
    target.tv_order_amount = null;
    target.tv_pay_amount_title = null;
    target.tv_order_stock_amount = null;
    target.tv_pay_amount = null;
    target.ll_startTime2 = null;
    target.tv_news = null;
    target.rl_select_time = null;
    target.ll_setting = null;
    target.mNsHome = null;
    target.mRefreshLayout = null;
  }
}
