/*
 * Connects MarketSituationActivity's two view fields to views under a root view and clears them
 * again. The constructor assigns both fields, and unbind sets them back to null and detaches the
 * target. unbind may run only once per binding.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class MarketSituationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; null once unbind has run.
   */
  private MarketSituationActivity target;

  @UiThread
  public MarketSituationActivity_ViewBinding(MarketSituationActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketSituationActivity_ViewBinding(MarketSituationActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists under source or if it is not of the requested type.
    // The quoted field name is only used in that error message.
    target.ll_line = Utils.findRequiredViewAsType(source, R.id.top_line, "field 'll_line'", PercentLinearLayout.class);
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketSituationActivity target = this.target;
    // A second unbind call fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.ll_line = null;
    target.mLlBarMenu = null;
  }
}
