/*
 * Binds the four annotated views of SelectUserListActivity in the ButterKnife style and clears
 * them again. The one-argument constructor delegates with the window's decor view as the search
 * root. The two-argument constructor looks up each view by id and assigns it to the activity's
 * field. unbind sets every field back to null and may run only once.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class SelectUserListActivity_ViewBinding implements Unbinder {
  private SelectUserListActivity target;

  @UiThread
  public SelectUserListActivity_ViewBinding(SelectUserListActivity target) {
    // Uses the whole window as the search root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectUserListActivity_ViewBinding(SelectUserListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the root or the view has another
    // type; the string names the field in that error.
    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.mRvAddressList = Utils.findRequiredViewAsType(source, R.id.mRvAddressList, "field 'mRvAddressList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectUserListActivity target = this.target;
    // A second unbind fails here, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object is still
    // referenced.
    target.mLlLineTop = null;
    target.ll_barMenu = null;
    target.mRvAddressList = null;
    target.refreshLayout = null;
  }
}
