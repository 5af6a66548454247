/*
 * Fills the activity's five bound view fields from a source view and clears them again in unbind.
 * The one-argument constructor searches the window's decor view, so it must run after the content
 * view is set. Each lookup throws if its id is missing or the view has another type, and the
 * description string names the field in that error.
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

public class AgriculturalPolicyActivity_ViewBinding implements Unbinder {
  private AgriculturalPolicyActivity target;

  @UiThread
  public AgriculturalPolicyActivity_ViewBinding(AgriculturalPolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgriculturalPolicyActivity_ViewBinding(AgriculturalPolicyActivity target, View source) {
    this.target = target;

    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mMytab = Utils.findRequiredViewAsType(source, R.id.mytab, "field 'mMytab'", TabLayout.class);
    target.mMPmPaper = Utils.findRequiredViewAsType(source, R.id.m_pmPaper, "field 'mMPmPaper'", CustomViewPaper.class);
    target.mLlProductMain = Utils.findRequiredViewAsType(source, R.id.ll_product_main, "field 'mLlProductMain'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgriculturalPolicyActivity target = this.target;
    // target is nulled before the fields, so any later unbind call hits this check instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlLineTop = null;
    target.mLlBarMenu = null;
    target.mMytab = null;
    target.mMPmPaper = null;
    target.mLlProductMain = null;
  }
}
