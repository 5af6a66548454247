/*
 * Gives a RetailBillFragment its bill list and refresh layout from the inflated root, and takes
 * them back on unbind.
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

public class RetailBillFragment_ViewBinding implements Unbinder {
  private RetailBillFragment target;

  @UiThread
  public RetailBillFragment_ViewBinding(RetailBillFragment target, View source) {
    this.target = target;

    // mRvmyBillList is found under the mRvmyProductList id. The string passed along only names the
    // field in the error raised when the view is missing or mistyped.
    target.mRvmyBillList = Utils.findRequiredViewAsType(source, R.id.mRvmyProductList, "field 'mRvmyBillList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetailBillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvmyBillList = null;
    target.refreshLayout = null;
  }
}
