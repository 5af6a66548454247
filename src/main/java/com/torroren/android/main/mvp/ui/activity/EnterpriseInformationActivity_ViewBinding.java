/*
 * Binds the view fields of EnterpriseInformationActivity to views in its layout by resource ID,
 * and releases them on unbind. The single-argument constructor uses the window decor view as the
 * search root and delegates to the two-argument constructor, which stores the activity and assigns
 * thirty-one fields. The fields mix plain framework widgets with library and app widgets such as
 * CustomNavigatorBar, PercentLinearLayout, RoundImageView and SmartRefreshLayout. Each of these
 * types must match the view class declared in the layout. unbind nulls the stored activity and
 * every field, and it accepts only one call per instance.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class EnterpriseInformationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards, and unbind uses that to detect a
   * repeated call.
   */
  private EnterpriseInformationActivity target;

  @UiThread
  public EnterpriseInformationActivity_ViewBinding(EnterpriseInformationActivity target) {
    // Searching from the decor view covers the whole window, so the layout must be inflated into
    // the activity before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseInformationActivity_ViewBinding(EnterpriseInformationActivity target,
      View source) {
    this.target = target;

    // Every lookup here is required: a view that is absent under source, or whose class cannot be
    // cast to the given type, throws IllegalStateException naming the quoted field. A single
    // missing ID therefore fails the whole binding rather than leaving one field null.
    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAddFriends = Utils.findRequiredViewAsType(source, R.id.tv_add_friends, "field 'mTvAddFriends'", TextView.class);
    // The layout's view for this ID must be a CustomNavigatorBar or a subclass of it, otherwise
    // the cast check throws.
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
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
    // The field receives a RoundImageView, so a plain ImageView at this ID in the layout would
    // fail the type check.
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", RoundImageView.class);
    target.mLlLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'mLlLeft'", PercentLinearLayout.class);
    // The class given is android.widget.SearchView, so the layout must use that widget and not
    // another SearchView class, or binding throws.
    target.mMainProductSearch = Utils.findRequiredViewAsType(source, R.id.main_product_search, "field 'mMainProductSearch'", SearchView.class);
    target.mLlTopSearch = Utils.findRequiredViewAsType(source, R.id.ll_top_search, "field 'mLlTopSearch'", PercentLinearLayout.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mIvCityCancel = Utils.findRequiredViewAsType(source, R.id.iv_city_cancel, "field 'mIvCityCancel'", ImageView.class);
    target.mLlCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'mLlCity'", LinearLayout.class);
    target.mTvPinlei = Utils.findRequiredViewAsType(source, R.id.tv_pinlei, "field 'mTvPinlei'", TextView.class);
    target.mIvPinleiCancel = Utils.findRequiredViewAsType(source, R.id.iv_pinlei_cancel, "field 'mIvPinleiCancel'", ImageView.class);
    target.mLlPinlei = Utils.findRequiredViewAsType(source, R.id.ll_pinlei, "field 'mLlPinlei'", LinearLayout.class);
    target.mLlTopSort = Utils.findRequiredViewAsType(source, R.id.ll_top_sort, "field 'mLlTopSort'", PercentLinearLayout.class);
    target.mMRvmyProductList = Utils.findRequiredViewAsType(source, R.id.mRvmyProductList, "field 'mMRvmyProductList'", RecyclerView.class);
    // This is the SmartRefreshLayout library's container. Only the reference is bound here, and no
    // refresh or load listener is attached.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlCheckView = Utils.findRequiredViewAsType(source, R.id.ll_checkView, "field 'mLlCheckView'", PercentLinearLayout.class);
    target.mScView = Utils.findRequiredViewAsType(source, R.id.sc_view, "field 'mScView'", NestedScrollView.class);
    target.mLlFinanceItem = Utils.findRequiredViewAsType(source, R.id.ll_finance_item, "field 'mLlFinanceItem'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseInformationActivity target = this.target;
    // Reached on any second unbind of the same instance, because target was nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this object keeps no reference to the activity after unbind.
    this.target = null;

    // Each field is set back to null so the activity no longer holds its views. Any code that runs
    // after unbind and reads these fields must handle null.
    target.mLlLineTop = null;
    target.mIvBack = null;
    target.mTvName = null;
    target.mTvAddFriends = null;
    target.mLlBarMenu = null;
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
    target.mMainProductSearch = null;
    target.mLlTopSearch = null;
    target.mTvCity = null;
    target.mIvCityCancel = null;
    target.mLlCity = null;
    target.mTvPinlei = null;
    target.mIvPinleiCancel = null;
    target.mLlPinlei = null;
    target.mLlTopSort = null;
    target.mMRvmyProductList = null;
    target.mRefreshLayout = null;
    target.mLlCheckView = null;
    target.mScView = null;
    target.mLlFinanceItem = null;
  }
}
