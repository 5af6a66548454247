/*
 * Binds PurchaseOrderFragment's tab bar and pager from its root view through ButterKnife, and
 * clears them again on unbind.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.android.main.widget.CustomViewPaper;

public class PurchaseOrderFragment_ViewBinding implements Unbinder {
  private PurchaseOrderFragment target;

  @UiThread
  public PurchaseOrderFragment_ViewBinding(PurchaseOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // has the wrong type.
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.mytab, "field 'mTablayout'", TabLayout.class);
    target.pmPaper = Utils.findRequiredViewAsType(source, R.id.m_pmPaper, "field 'pmPaper'", CustomViewPaper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseOrderFragment target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.pmPaper = null;
  }
}
