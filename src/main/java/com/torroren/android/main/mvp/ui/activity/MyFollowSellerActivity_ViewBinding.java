/*
 * Binds the four views that MyFollowSellerActivity marks with BindView, looking each one up by id
 * in a root view and casting it to its field type, then clears them again on unbind.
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

public class MyFollowSellerActivity_ViewBinding implements Unbinder {
  private MyFollowSellerActivity target;

  /**
   * The one-argument form searches the window's decor view, so the activity's content view must
   * already be set.
   */
  @UiThread
  public MyFollowSellerActivity_ViewBinding(MyFollowSellerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFollowSellerActivity_ViewBinding(MyFollowSellerActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has a different type. The quoted text names the
    // field in that error.
    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mMRvSupplierList = Utils.findRequiredViewAsType(source, R.id.mRvSupplierList, "field 'mMRvSupplierList'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFollowSellerActivity target = this.target;
    // unbind can run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlLineTop = null;
    target.mLlBarMenu = null;
    target.mMRvSupplierList = null;
    target.mRefreshLayout = null;
  }
}
