/*
 * Looks up the refresh layout, the order RecyclerView and ll_order_item of a QuoteStateFragment by
 * resource id and stores them in its fields. unbind empties those fields and marks the binding as
 * cleared by nulling target.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;

public class QuoteStateFragment_ViewBinding implements Unbinder {
  private QuoteStateFragment target;

  @UiThread
  public QuoteStateFragment_ViewBinding(QuoteStateFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRvOrderList = Utils.findRequiredViewAsType(source, R.id.mRvOrderList, "field 'mRvOrderList'", RecyclerView.class);
    target.ll_order_item = Utils.findRequiredViewAsType(source, R.id.ll_order_item, "field 'll_order_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuoteStateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line a second unbind throws at the check above, so each binding must be unbound
    // exactly once.
    this.target = null;

    target.refreshLayout = null;
    target.mRvOrderList = null;
    target.ll_order_item = null;
  }
}
