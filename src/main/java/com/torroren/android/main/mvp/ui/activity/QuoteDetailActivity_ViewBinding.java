/*
 * Connects QuoteDetailActivity's view fields to the views in a root view, and disconnects them
 * again. The one-argument constructor takes the activity window's decor view as that root. The
 * two-argument constructor looks up each id, checks the view's type and assigns the field, and
 * Utils.findRequiredViewAsType throws when a view is missing or of the wrong type. unbind sets
 * every field and the stored target to null, so a second call throws.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class QuoteDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind, which clears it and uses it as the "already unbound"
   * flag.
   */
  private QuoteDetailActivity target;

  @UiThread
  public QuoteDetailActivity_ViewBinding(QuoteDetailActivity target) {
    // The decor view is the window's root, so every id in the content layout can be reached from
    // it; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuoteDetailActivity_ViewBinding(QuoteDetailActivity target, View source) {
    this.target = target;

    // The quoted field description is used in the exception message when the lookup fails, naming
    // the field that could not be bound.
    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.llBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'llBarMenu'", CustomNavigatorBar.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'tvUserMobile'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", RoundImageView.class);
    target.ivShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'ivShow'", ImageView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", PercentLinearLayout.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    target.tvProductPlace = Utils.findRequiredViewAsType(source, R.id.tv_product_place, "field 'tvProductPlace'", TextView.class);
    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'tvQuality'", TextView.class);
    target.tvPurchaseNum = Utils.findRequiredViewAsType(source, R.id.tv_purchase_num, "field 'tvPurchaseNum'", TextView.class);
    target.tvPriceNum = Utils.findRequiredViewAsType(source, R.id.tv_price_num, "field 'tvPriceNum'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", PercentLinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", PercentLinearLayout.class);
    target.llDemandInfo = Utils.findRequiredViewAsType(source, R.id.ll_demand_info, "field 'llDemandInfo'", CardView.class);
    target.llShowDemand = Utils.findRequiredViewAsType(source, R.id.ll_show_demand, "field 'llShowDemand'", LinearLayout.class);
    target.rvQuoteList = Utils.findRequiredViewAsType(source, R.id.rv_quote_list, "field 'rvQuoteList'", RecyclerView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.btnCopy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'btnCopy'", Button.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken before this.target is cleared, so the fields below can still be reset,
    // while any second call finds null and throws IllegalStateException.
    QuoteDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to the views; code that reads
    // these fields after unbind gets null.
    target.mLlLineTop = null;
    target.llBarMenu = null;
    target.tvUserName = null;
    target.tvUserMobile = null;
    target.tvUserAddress = null;
    target.ivHeader = null;
    target.ivShow = null;
    target.llLeft = null;
    target.tvProduct = null;
    target.tvRemark = null;
    target.tvShow = null;
    target.tvProductPlace = null;
    target.tvQuality = null;
    target.tvPurchaseNum = null;
    target.tvPriceNum = null;
    target.llPrice = null;
    target.tvStatus = null;
    target.itemLayout = null;
    target.llDemandInfo = null;
    target.llShowDemand = null;
    target.rvQuoteList = null;
    target.tvOrderNumber = null;
    target.btnCopy = null;
    target.tvCreateTime = null;
    target.scrollView = null;
  }
}
