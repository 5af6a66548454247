/*
 * Binds the fragment's five annotated views by id and checks each view's type, so a missing or
 * wrongly typed view fails while binding. unbind sets those fields to null and drops the target,
 * and a second unbind throws IllegalStateException. mTvEmpty is not bound here.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;

public class MainRequirementFragment_ViewBinding implements Unbinder {
  private MainRequirementFragment target;

  @UiThread
  public MainRequirementFragment_ViewBinding(MainRequirementFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field description if the id is absent from
    // source or the view has a different type.
    target.ll_line_top = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'll_line_top'", LinearLayout.class);
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mMRvmyProductList = Utils.findRequiredViewAsType(source, R.id.mRvmyProductList, "field 'mMRvmyProductList'", RecyclerView.class);
    target.mLlInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_info_layout, "field 'mLlInfoLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainRequirementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the null check above catches any later repeated
    // call.
    this.target = null;

    target.ll_line_top = null;
    target.mLlBarMenu = null;
    target.mMRvmyProductList = null;
    target.mLlInfoLayout = null;
    target.mRefreshLayout = null;
  }
}
