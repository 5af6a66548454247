/*
 * Binds three views of a MainCareMarketFragment's inflated layout into its fields, then clears
 * them again. The constructor looks up each view in the given root by resource id. unbind nulls
 * the same fields and works once; a second call throws IllegalStateException.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MainCareMarketFragment_ViewBinding implements Unbinder {
  private MainCareMarketFragment target;

  @UiThread
  public MainCareMarketFragment_ViewBinding(MainCareMarketFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws IllegalStateException naming the field when the
    // id is missing from source or the view is not of the given class, so a layout change surfaces
    // here and not later in the fragment.
    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.mMRvMemberList = Utils.findRequiredViewAsType(source, R.id.mRvMemberList, "field 'mMRvMemberList'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCareMarketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlLineTop = null;
    target.mMRvMemberList = null;
    target.mRefreshLayout = null;
  }
}
