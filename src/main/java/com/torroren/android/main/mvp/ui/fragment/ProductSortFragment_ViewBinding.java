/*
 * Binds ProductSortFragment's tab layout and pager from its root view. Each lookup throws if the
 * id is missing or has the wrong class. unbind clears both fields and the target, and a second
 * call throws IllegalStateException.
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

public class ProductSortFragment_ViewBinding implements Unbinder {
  private ProductSortFragment target;

  @UiThread
  public ProductSortFragment_ViewBinding(ProductSortFragment target, View source) {
    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.mytab, "field 'mTablayout'", TabLayout.class);
    // The pager id must be declared with the project's CustomViewPaper class.
    target.pmPaper = Utils.findRequiredViewAsType(source, R.id.m_pmPaper, "field 'pmPaper'", CustomViewPaper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSortFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.pmPaper = null;
  }
}
