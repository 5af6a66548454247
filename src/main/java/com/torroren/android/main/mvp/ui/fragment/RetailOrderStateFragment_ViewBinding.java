/*
 * Binds the fragment's tab layout and view pager when constructed and clears them in unbind. The
 * first unbind nulls the stored target, so a second call throws instead of clearing again.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;

public class RetailOrderStateFragment_ViewBinding implements Unbinder {
  private RetailOrderStateFragment target;

  @UiThread
  public RetailOrderStateFragment_ViewBinding(RetailOrderStateFragment target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the id is missing or has another
    // type, so both fields are non-null once construction returns.
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.order_tab_layout, "field 'mTablayout'", TabLayout.class);
    target.mBettingPaper = Utils.findRequiredViewAsType(source, R.id.m_purchaseOrderPaper, "field 'mBettingPaper'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local so the field can be nulled first, marking the binding as cleared
    // before the view fields are released.
    RetailOrderStateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mBettingPaper = null;
  }
}
