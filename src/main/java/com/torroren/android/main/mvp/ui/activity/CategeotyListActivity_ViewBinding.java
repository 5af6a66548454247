/*
 * Binds CategeotyListActivity's four view fields to views found by id and clears them on unbind.
 * The one-argument constructor searches the window's decor view; the two-argument form searches
 * any given root view.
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

public class CategeotyListActivity_ViewBinding implements Unbinder {
  private CategeotyListActivity target;

  @UiThread
  public CategeotyListActivity_ViewBinding(CategeotyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategeotyListActivity_ViewBinding(CategeotyListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the quoted
    // field in the message.
    target.llLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'llLineTop'", PercentLinearLayout.class);
    target.llBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'llBarMenu'", CustomNavigatorBar.class);
    target.rvMenus = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvMenus'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategeotyListActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the bound fields so the activity no longer refers to these views.
    target.llLineTop = null;
    target.llBarMenu = null;
    target.rvMenus = null;
    target.refreshLayout = null;
  }
}
