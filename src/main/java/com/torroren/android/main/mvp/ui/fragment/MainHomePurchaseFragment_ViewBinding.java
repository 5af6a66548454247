/*
 * Connects a MainHomePurchaseFragment to its layout. The constructor finds thirteen views in the
 * source view by resource id and assigns each one, cast to its declared type, to a field of the
 * target; unbind clears those fields and the stored target.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.android.main.widget.CustomViewPaper;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * The instance is returned as an Unbinder so its owner can release the views once they are gone.
 */
public class MainHomePurchaseFragment_ViewBinding implements Unbinder {
  private MainHomePurchaseFragment target;

  /**
   * An id that is not found, or a view of a different class, throws IllegalStateException naming
   * the field; call this on the UI thread.
   */
  @UiThread
  public MainHomePurchaseFragment_ViewBinding(MainHomePurchaseFragment target, View source) {
    this.target = target;

    // Several ids differ from their fields, such as ns_parent to mNsParent, rv_product to
    // mRvmyProductList, hBanner to mRvBanner and mytab to mTablayout, so both names must be kept
    // in step.
    target.mNsParent = Utils.findRequiredViewAsType(source, R.id.ns_parent, "field 'mNsParent'", NestedScrollView.class);
    target.mMainProductSearch = Utils.findRequiredViewAsType(source, R.id.main_home_product_search, "field 'mMainProductSearch'", TextView.class);
    target.mRvmyProductList = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'mRvmyProductList'", RecyclerView.class);
    target.mRvBanner = Utils.findRequiredViewAsType(source, R.id.hBanner, "field 'mRvBanner'", MZBannerView.class);
    target.mRvMenu = Utils.findRequiredViewAsType(source, R.id.mRvMenu, "field 'mRvMenu'", RecyclerView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.mytab, "field 'mTablayout'", TabLayout.class);
    target.pmPaper = Utils.findRequiredViewAsType(source, R.id.m_pmPaper, "field 'pmPaper'", CustomViewPaper.class);
    target.top_line = Utils.findRequiredViewAsType(source, R.id.top_line, "field 'top_line'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.tv_recently_browsed = Utils.findRequiredViewAsType(source, R.id.tv_recently_browsed, "field 'tv_recently_browsed'", TextView.class);
    target.tv_recently_contact = Utils.findRequiredViewAsType(source, R.id.tv_recently_contact, "field 'tv_recently_contact'", TextView.class);
    target.tv_trade_order = Utils.findRequiredViewAsType(source, R.id.tv_trade_order, "field 'tv_trade_order'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomePurchaseFragment target = this.target;
    // A second call finds target null and throws, so unbind runs once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops references to the old view tree while the fragment instance
    // lives on.
    target.mNsParent = null;
    target.mMainProductSearch = null;
    target.mRvmyProductList = null;
    target.mRvBanner = null;
    target.mRvMenu = null;
    target.mTablayout = null;
    target.pmPaper = null;
    target.top_line = null;
    target.ll_search = null;
    target.tv_recently_browsed = null;
    target.tv_recently_contact = null;
    target.tv_trade_order = null;
    target.mRefreshLayout = null;
  }
}
