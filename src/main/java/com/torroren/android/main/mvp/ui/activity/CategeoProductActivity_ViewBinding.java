/*
 * Binds CategeoProductActivity's four view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view; the two-argument
 * form searches any given root view.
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

public class CategeoProductActivity_ViewBinding implements Unbinder {
  private CategeoProductActivity target;

  @UiThread
  public CategeoProductActivity_ViewBinding(CategeoProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategeoProductActivity_ViewBinding(CategeoProductActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the quoted
    // field in the message.
    target.llLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'llLineTop'", PercentLinearLayout.class);
    target.llBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'llBarMenu'", CustomNavigatorBar.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvProduct'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategeoProductActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds these views.
    target.llLineTop = null;
    target.llBarMenu = null;
    target.rvProduct = null;
    target.refreshLayout = null;
  }
}
