/*
 * Binds the refresh layout, the product list and ll_info_layout of a SubsidyApprovalFragment and
 * releases them on unbind. Each lookup checks both presence and class. A layout that drops or
 * retypes one of these ids therefore fails at construction, not later inside the fragment.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;

public class SubsidyApprovalFragment_ViewBinding implements Unbinder {
  private SubsidyApprovalFragment target;

  @UiThread
  public SubsidyApprovalFragment_ViewBinding(SubsidyApprovalFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRvmyProductList = Utils.findRequiredViewAsType(source, R.id.mRvmyProductList, "field 'mRvmyProductList'", RecyclerView.class);
    // The container is read as a RelativeLayout, so the fragment's field must be of that type or a
    // supertype.
    target.ll_info_layout = Utils.findRequiredViewAsType(source, R.id.ll_info_layout, "field 'll_info_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubsidyApprovalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRvmyProductList = null;
    target.ll_info_layout = null;
  }
}
