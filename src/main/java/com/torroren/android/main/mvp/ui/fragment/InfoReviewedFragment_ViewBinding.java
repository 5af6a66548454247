/*
 * Fills InfoReviewedFragment's eleven view fields from an inflated layout and empties them again.
 * The constructor resolves each resource id under source and writes the result straight into the
 * fragment's fields, so the views are usable as soon as the binding exists. unbind drops the
 * binding's own reference to the fragment first, then nulls every view field, after which the
 * binding cannot be used again.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class InfoReviewedFragment_ViewBinding implements Unbinder {
  private InfoReviewedFragment target;

  @UiThread
  public InfoReviewedFragment_ViewBinding(InfoReviewedFragment target, View source) {
    // The target reference is what unbind later checks to detect a second call, so it is stored
    // before any lookup runs.
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws when the id is absent under source or the view
    // cannot be cast to the given class; the quoted field name only labels that error.
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mRvmyProductList = Utils.findRequiredViewAsType(source, R.id.mRvmyProductList, "field 'mRvmyProductList'", RecyclerView.class);
    target.mLlInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_info_layout, "field 'mLlInfoLayout'", PercentLinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlProductMain = Utils.findRequiredViewAsType(source, R.id.ll_product_main, "field 'mLlProductMain'", PercentLinearLayout.class);
    target.mLlCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'mLlCity'", LinearLayout.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mTvPinlei = Utils.findRequiredViewAsType(source, R.id.tv_pinlei, "field 'mTvPinlei'", TextView.class);
    target.mIvCityCancel = Utils.findRequiredViewAsType(source, R.id.iv_city_cancel, "field 'mIvCityCancel'", ImageView.class);
    target.mLlPinlei = Utils.findRequiredViewAsType(source, R.id.ll_pinlei, "field 'mLlPinlei'", LinearLayout.class);
    target.mIvPinleiCancel = Utils.findRequiredViewAsType(source, R.id.iv_pinlei_cancel, "field 'mIvPinleiCancel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoReviewedFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, so a repeated release shows up at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the fragment object itself lives on.
    target.mLlBarMenu = null;
    target.mRvmyProductList = null;
    target.mLlInfoLayout = null;
    target.mRefreshLayout = null;
    target.mLlProductMain = null;
    target.mLlCity = null;
    target.mTvCity = null;
    target.mTvPinlei = null;
    target.mIvCityCancel = null;
    target.mLlPinlei = null;
    target.mIvPinleiCancel = null;
  }
}
