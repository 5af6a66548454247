/*
 * Assigns a VisitorProductFragment's refresh layout and product RecyclerView from its root view,
 * then nulls them in unbind.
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

public class VisitorProductFragment_ViewBinding implements Unbinder {
  private VisitorProductFragment target;

  @UiThread
  public VisitorProductFragment_ViewBinding(VisitorProductFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // mRvmyProductList is read from the rv_product id, not from an id of the same name.
    target.mRvmyProductList = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'mRvmyProductList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind stops at the check above.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRvmyProductList = null;
  }
}
