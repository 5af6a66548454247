/*
 * Binds the top strip, navigator bar, swipe-menu list and refresh layout of MyFollowDemandActivity
 * into its fields by id, and unbind clears them again. The one-argument constructor searches the
 * activity's decor view, so it must run after the activity's content view has been set.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyFollowDemandActivity_ViewBinding implements Unbinder {
  private MyFollowDemandActivity target;

  @UiThread
  public MyFollowDemandActivity_ViewBinding(MyFollowDemandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFollowDemandActivity_ViewBinding(MyFollowDemandActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, stops binding with an error that names the field.
    target.ll_line = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'll_line'", PercentLinearLayout.class);
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mMRvSupplierList = Utils.findRequiredViewAsType(source, R.id.mRvSupplierList, "field 'mMRvSupplierList'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFollowDemandActivity target = this.target;
    // Unbinding twice throws IllegalStateException. The activity's fields are set to null, so it
    // no longer holds these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_line = null;
    target.mLlBarMenu = null;
    target.mMRvSupplierList = null;
    target.mRefreshLayout = null;
  }
}
