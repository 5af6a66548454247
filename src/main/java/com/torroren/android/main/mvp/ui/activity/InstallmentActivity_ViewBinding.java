/*
 * Copies four required views of an InstallmentActivity, found by resource id, into its fields, and
 * unbind sets them back to null. The one-argument constructor searches the whole window through
 * its decor view. unbind may run only once per binding, because it clears target.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.android.main.widget.CustomViewPaper;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class InstallmentActivity_ViewBinding implements Unbinder {
  private InstallmentActivity target;

  @UiThread
  public InstallmentActivity_ViewBinding(InstallmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstallmentActivity_ViewBinding(InstallmentActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the
    // message names the field.
    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mMytab = Utils.findRequiredViewAsType(source, R.id.mytab, "field 'mMytab'", TabLayout.class);
    target.mMPmPaper = Utils.findRequiredViewAsType(source, R.id.m_pmPaper, "field 'mMPmPaper'", CustomViewPaper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw.
    this.target = null;

    target.mLlLineTop = null;
    target.mLlBarMenu = null;
    target.mMytab = null;
    target.mMPmPaper = null;
  }
}
