/*
 * Binds the product RecyclerView and the refresh layout of a ProductBannerFragment, and clears
 * both on unbind, which throws if the binding was already cleared.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;

public class ProductBannerFragment_ViewBinding implements Unbinder {
  private ProductBannerFragment target;

  @UiThread
  public ProductBannerFragment_ViewBinding(ProductBannerFragment target, View source) {
    this.target = target;

    // The field mRvmyProductList is looked up under the rv_product id. Because the field name and
    // the id name differ, renaming one means checking the other.
    target.mRvmyProductList = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'mRvmyProductList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductBannerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvmyProductList = null;
    target.mRefreshLayout = null;
  }
}
