/*
 * Connects the @BindView fields of BuyerDemandListActivity to the views of its layout, and
 * releases them later. The one-argument constructor searches under the window's decor view. The
 * two-argument constructor searches under any given root, with one findRequiredViewAsType call per
 * field. unbind detaches the target first and then nulls every bound field, so the activity stops
 * holding its views and a second unbind throws.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class BuyerDemandListActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is null after unbind, which is how a repeated unbind
   * is detected.
   */
  private BuyerDemandListActivity target;

  @UiThread
  public BuyerDemandListActivity_ViewBinding(BuyerDemandListActivity target) {
    // The decor view is the window's root, so every id in the content layout is reachable; the
    // content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyerDemandListActivity_ViewBinding(BuyerDemandListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when an id is
    // absent or its view has another type; a layout lacking any of these twenty ids stops the
    // screen from binding.
    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAddFriends = Utils.findRequiredViewAsType(source, R.id.tv_add_friends, "field 'mTvAddFriends'", TextView.class);
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    target.mTvBuyAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_buy_address_title, "field 'mTvBuyAddressTitle'", TextView.class);
    target.mTvProductScale = Utils.findRequiredViewAsType(source, R.id.tv_product_scale, "field 'mTvProductScale'", TextView.class);
    target.mTvProduction = Utils.findRequiredViewAsType(source, R.id.tv_production, "field 'mTvProduction'", TextView.class);
    target.mIvIsFollow = Utils.findRequiredViewAsType(source, R.id.iv_isFollow, "field 'mIvIsFollow'", ImageView.class);
    target.mTFocusText = Utils.findRequiredViewAsType(source, R.id.t_focus_text, "field 'mTFocusText'", TextView.class);
    target.mLlFocus = Utils.findRequiredViewAsType(source, R.id.ll_focus, "field 'mLlFocus'", LinearLayout.class);
    target.mLlPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    target.mLlChat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'mLlChat'", LinearLayout.class);
    target.mLlBottomFunction = Utils.findRequiredViewAsType(source, R.id.ll_bottom_function, "field 'mLlBottomFunction'", PercentLinearLayout.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", RoundImageView.class);
    target.mLlLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'mLlLeft'", PercentLinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlCheckView = Utils.findRequiredViewAsType(source, R.id.ll_checkView, "field 'mLlCheckView'", PercentLinearLayout.class);
    target.mScView = Utils.findRequiredViewAsType(source, R.id.sc_view, "field 'mScView'", NestedScrollView.class);
    target.mLlFinanceItem = Utils.findRequiredViewAsType(source, R.id.ll_finance_item, "field 'mLlFinanceItem'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyerDemandListActivity target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every view field of the activity is null, so any later code that touches
    // one throws NullPointerException.
    target.mLlLineTop = null;
    target.mIvBack = null;
    target.mTvName = null;
    target.mTvAddFriends = null;
    target.mTvCategory = null;
    target.mTvBuyAddressTitle = null;
    target.mTvProductScale = null;
    target.mTvProduction = null;
    target.mIvIsFollow = null;
    target.mTFocusText = null;
    target.mLlFocus = null;
    target.mLlPhone = null;
    target.mLlChat = null;
    target.mLlBottomFunction = null;
    target.mIvHeader = null;
    target.mLlLeft = null;
    target.mRefreshLayout = null;
    target.mLlCheckView = null;
    target.mScView = null;
    target.mLlFinanceItem = null;
  }
}
