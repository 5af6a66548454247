/*
 * Binds the refresh layout, navigator bar and list of a SysMsgListActivity onto its fields by view
 * id, and clears them again on unbind. The one-argument constructor searches the activity's whole
 * window, so the content view must already be set; a second unbind throws.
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

public class SysMsgListActivity_ViewBinding implements Unbinder {
  private SysMsgListActivity target;

  @UiThread
  public SysMsgListActivity_ViewBinding(SysMsgListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SysMsgListActivity_ViewBinding(SysMsgListActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is of another class, so the layout and
    // the field types must stay in step.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.mRvAddressList = Utils.findRequiredViewAsType(source, R.id.mRvAddressList, "field 'mRvAddressList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysMsgListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.ll_barMenu = null;
    target.mRvAddressList = null;
  }
}
