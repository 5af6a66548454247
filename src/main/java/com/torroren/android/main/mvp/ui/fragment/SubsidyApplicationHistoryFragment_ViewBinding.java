/*
 * Fills mRefreshLayout and mMRvmyProductList of a SubsidyApplicationHistoryFragment from its root
 * view, and clears both on unbind.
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

public class SubsidyApplicationHistoryFragment_ViewBinding implements Unbinder {
  private SubsidyApplicationHistoryFragment target;

  @UiThread
  public SubsidyApplicationHistoryFragment_ViewBinding(SubsidyApplicationHistoryFragment target, View source) {
    this.target = target;

    // If refreshLayout is absent this throws, and mMRvmyProductList is then never assigned.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mMRvmyProductList = Utils.findRequiredViewAsType(source, R.id.mRvmyProductList, "field 'mMRvmyProductList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null check on the saved target makes unbind one-shot: the first call clears the fields,
    // and a second one throws IllegalStateException.
    SubsidyApplicationHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mMRvmyProductList = null;
  }
}
