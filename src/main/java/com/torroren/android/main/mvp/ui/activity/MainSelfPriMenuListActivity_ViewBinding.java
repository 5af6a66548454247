/*
 * Binds the three view fields that MainSelfPriMenuListActivity reads, finding each by id under a
 * root view and casting it to the field's type, and clears them on unbind.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;

public class MainSelfPriMenuListActivity_ViewBinding implements Unbinder {
  private MainSelfPriMenuListActivity target;

  @UiThread
  public MainSelfPriMenuListActivity_ViewBinding(MainSelfPriMenuListActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set
    // on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainSelfPriMenuListActivity_ViewBinding(MainSelfPriMenuListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the quoted
    // text names the field in the error.
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.mRvAddMenuList = Utils.findRequiredViewAsType(source, R.id.mRvAddMenuList, "field 'mRvAddMenuList'", RecyclerView.class);
    target.mRvMenu = Utils.findRequiredViewAsType(source, R.id.mRvMenuList, "field 'mRvMenu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainSelfPriMenuListActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_barMenu = null;
    target.mRvAddMenuList = null;
    target.mRvMenu = null;
  }
}
