/*
 * Attaches eleven views of a BuyerDemandFragment's layout to its fields and detaches them.
 * Construction looks up each view by id under source and casts it to the field's type. unbind
 * releases the fragment and nulls every field, and it may run only once.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class BuyerDemandFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. While it is null, a further unbind throws.
   */
  private BuyerDemandFragment target;

  @UiThread
  public BuyerDemandFragment_ViewBinding(BuyerDemandFragment target, View source) {
    this.target = target;

    // The lookups run in the order written. If one throws IllegalStateException for a missing id
    // or a wrong class, the fields before it stay set and the ones after it keep their earlier
    // values.
    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.mMainProductSearch = Utils.findRequiredViewAsType(source, R.id.main_product_search, "field 'mMainProductSearch'", SearchView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mIvCityCancel = Utils.findRequiredViewAsType(source, R.id.iv_city_cancel, "field 'mIvCityCancel'", ImageView.class);
    target.mLlCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'mLlCity'", LinearLayout.class);
    target.mTvPinlei = Utils.findRequiredViewAsType(source, R.id.tv_pinlei, "field 'mTvPinlei'", TextView.class);
    target.mIvPinleiCancel = Utils.findRequiredViewAsType(source, R.id.iv_pinlei_cancel, "field 'mIvPinleiCancel'", ImageView.class);
    target.mLlPinlei = Utils.findRequiredViewAsType(source, R.id.ll_pinlei, "field 'mLlPinlei'", LinearLayout.class);
    // The view under mRvMemberList must be a SwipeMenuRecyclerView or a subclass of it, or this
    // typed lookup fails.
    target.mMRvMemberList = Utils.findRequiredViewAsType(source, R.id.mRvMemberList, "field 'mMRvMemberList'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlSupplierItem = Utils.findRequiredViewAsType(source, R.id.ll_supplier_item, "field 'mLlSupplierItem'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyerDemandFragment target = this.target;
    // A second call finds target null and throws, instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's view fields are null, so any of its code that runs
    // later must check them before use.
    target.mLlLineTop = null;
    target.mMainProductSearch = null;
    target.mTvCity = null;
    target.mIvCityCancel = null;
    target.mLlCity = null;
    target.mTvPinlei = null;
    target.mIvPinleiCancel = null;
    target.mLlPinlei = null;
    target.mMRvMemberList = null;
    target.mRefreshLayout = null;
    target.mLlSupplierItem = null;
  }
}
