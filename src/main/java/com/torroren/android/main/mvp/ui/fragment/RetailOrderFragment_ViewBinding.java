/*
 * Binds the order list, the ll_line_top bar and the refresh layout of a RetailOrderFragment, in
 * that order, and drops them on unbind. Construction must happen on the UI thread with the
 * fragment's inflated root as source.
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
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class RetailOrderFragment_ViewBinding implements Unbinder {
  private RetailOrderFragment target;

  @UiThread
  public RetailOrderFragment_ViewBinding(RetailOrderFragment target, View source) {
    this.target = target;

    // mRetailOrederList, spelled as it stands, uses the mRvmyProductList id; if either is renamed,
    // the other and the field string must be kept in step.
    target.mRetailOrederList = Utils.findRequiredViewAsType(source, R.id.mRvmyProductList, "field 'mRetailOrederList'", RecyclerView.class);
    target.ll_line_top = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'll_line_top'", PercentLinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetailOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRetailOrederList = null;
    target.ll_line_top = null;
    target.refreshLayout = null;
  }
}
