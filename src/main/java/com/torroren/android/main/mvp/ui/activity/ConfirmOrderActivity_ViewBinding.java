/*
 * Connects the views in the order-confirmation layout to fields of ConfirmOrderActivity, and later
 * clears those fields, using ButterKnife's Unbinder contract. A constructor finds each view id
 * under a root view, checks the view's class and assigns it to the matching activity field.
 * unbind() releases all of those references and the link to the activity. The activity's content
 * view must exist before construction, and unbind() may run only once per instance.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.torroren.networklib.widget.percentsupport.PercentRelativeLayout;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. The constructor sets it and unbind() sets it back to
   * null, and unbind() uses that null to tell that the bindings were already cleared.
   */
  private ConfirmOrderActivity target;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Searches from the window's decor view, so a view anywhere in the window can be found. The
    // ids below resolve only after the activity's layout has been set as its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    // The target is stored before any lookup so that unbind() can later reach the same activity.
    this.target = target;

    // Each findRequiredViewAsType call searches source for the id and casts the view to the given
    // class. A missing view or a wrong class throws IllegalStateException carrying the quoted
    // field description, so the layout must contain every id below. The field ll_line is bound to
    // the ll_line_top id.
    target.ll_line = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'll_line'", PercentLinearLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'mTvUserMobile'", TextView.class);
    target.mTvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'mTvUserAddress'", TextView.class);
    target.mBtnChangeAddress = Utils.findRequiredViewAsType(source, R.id.btn_change_address, "field 'mBtnChangeAddress'", Button.class);
    // RoundImageView, PercentLinearLayout and PercentRelativeLayout are custom view classes, so
    // the layout must declare these classes (or subclasses) at these ids. A plain ImageView or
    // LinearLayout there would fail the type check.
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", RoundImageView.class);
    target.mLlLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'mLlLeft'", PercentLinearLayout.class);
    target.mTvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'mTvProduct'", TextView.class);
    target.mTvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_price_title, "field 'mTvPriceTitle'", TextView.class);
    target.mTvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'mTvQuality'", TextView.class);
    target.mTvBuyAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_buy_address_title, "field 'mTvBuyAddressTitle'", TextView.class);
    target.mTvProductPlace = Utils.findRequiredViewAsType(source, R.id.tv_product_place, "field 'mTvProductPlace'", TextView.class);
    target.mTvDingTitle = Utils.findRequiredViewAsType(source, R.id.tv_ding_title, "field 'mTvDingTitle'", TextView.class);
    target.mTvSupplyNum = Utils.findRequiredViewAsType(source, R.id.tv_supply_num, "field 'mTvSupplyNum'", TextView.class);
    target.mTvQuotePrice = Utils.findRequiredViewAsType(source, R.id.tv_quote_price, "field 'mTvQuotePrice'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'mTvBuyNum'", TextView.class);
    target.mTvBuyUnit = Utils.findRequiredViewAsType(source, R.id.tv_buy_unit, "field 'mTvBuyUnit'", TextView.class);
    target.mTvShouldPay = Utils.findRequiredViewAsType(source, R.id.tv_should_pay, "field 'mTvShouldPay'", TextView.class);
    target.mLlBottomFunction = Utils.findRequiredViewAsType(source, R.id.ll_bottom_function, "field 'mLlBottomFunction'", PercentLinearLayout.class);
    target.mItemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'mItemLayout'", PercentLinearLayout.class);
    target.mTvPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'mTvPayTitle'", TextView.class);
    target.mTvPayName = Utils.findRequiredViewAsType(source, R.id.tv_payName, "field 'mTvPayName'", TextView.class);
    target.mIvRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right_2, "field 'mIvRight2'", ImageView.class);
    target.mLlPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'mLlPay'", PercentRelativeLayout.class);
    target.mTvNumTitle = Utils.findRequiredViewAsType(source, R.id.tv_num_title, "field 'mTvNumTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvCaozhuo = Utils.findRequiredViewAsType(source, R.id.tv_caozhuo, "field 'mTvCaozhuo'", TextView.class);
    target.mLlPayZqContent = Utils.findRequiredViewAsType(source, R.id.ll_pay_zq_content, "field 'mLlPayZqContent'", PercentLinearLayout.class);
    target.mLlPayZq = Utils.findRequiredViewAsType(source, R.id.ll_pay_zq, "field 'mLlPayZq'", PercentLinearLayout.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mBtnCopy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'mBtnCopy'", Button.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    // mTvPushBt is bound as a Button, so the view at tv_push_bt must be a Button in spite of its
    // tv_ prefix.
    target.mTvPushBt = Utils.findRequiredViewAsType(source, R.id.tv_push_bt, "field 'mTvPushBt'", Button.class);
    target.mBbBt = Utils.findRequiredViewAsType(source, R.id.bb_bt, "field 'mBbBt'", PercentLinearLayout.class);
    // The order of lookups does not change any result. If one lookup throws, the fields assigned
    // before it keep their views and the fields after it are never assigned, because the exception
    // aborts the constructor.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second unbind() finds the target already null and throws, so the owner must call it
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting the stored link to null before touching the fields marks this binding as spent.
    this.target = null;

    // Setting each bound field to null drops the activity's references into the view tree, so
    // those views are not held after teardown. Code that reads these fields after unbind() gets
    // null.
    target.ll_line = null;
    target.mIvBack = null;
    target.mTvUserName = null;
    target.mTvUserMobile = null;
    target.mTvUserAddress = null;
    target.mBtnChangeAddress = null;
    target.mIvHeader = null;
    target.mLlLeft = null;
    target.mTvProduct = null;
    target.mTvPriceTitle = null;
    target.mTvQuality = null;
    target.mTvBuyAddressTitle = null;
    target.mTvProductPlace = null;
    target.mTvDingTitle = null;
    target.mTvSupplyNum = null;
    target.mTvQuotePrice = null;
    target.mTvStatus = null;
    target.mTvBuyNum = null;
    target.mTvBuyUnit = null;
    target.mTvShouldPay = null;
    target.mLlBottomFunction = null;
    target.mItemLayout = null;
    target.mTvPayTitle = null;
    target.mTvPayName = null;
    target.mIvRight2 = null;
    target.mLlPay = null;
    target.mTvNumTitle = null;
    target.mTvTime = null;
    target.mTvMoney = null;
    target.mTvCaozhuo = null;
    target.mLlPayZqContent = null;
    target.mLlPayZq = null;
    target.mTvOrderNumber = null;
    target.mBtnCopy = null;
    target.mTvCreateTime = null;
    target.mTvPrice = null;
    target.mTvPushBt = null;
    target.mBbBt = null;
    target.mScrollView = null;
  }
}
