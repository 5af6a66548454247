/*
 * Connects InitializeActivity's six view fields to views found by id and releases them again. The
 * one-argument constructor searches the window's decor view, the other any given root. Each lookup
 * throws if the id is missing or the view is not of the field's type. unbind nulls all six fields
 * and can run only once.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class InitializeActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; cleared by unbind so that a second unbind is rejected.
   */
  private InitializeActivity target;

  @UiThread
  public InitializeActivity_ViewBinding(InitializeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InitializeActivity_ViewBinding(InitializeActivity target, View source) {
    this.target = target;

    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    // mTvAlipay is bound like the other fields even though InitializeActivity never writes to it.
    target.mTvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'mTvAlipay'", TextView.class);
    target.mBtnModify = Utils.findRequiredViewAsType(source, R.id.btn_modify, "field 'mBtnModify'", Button.class);
    target.mBtnNotModify = Utils.findRequiredViewAsType(source, R.id.btn_not_modify, "field 'mBtnNotModify'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InitializeActivity target = this.target;
    // A binding can be released only once; a repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlLineTop = null;
    target.mLlBarMenu = null;
    target.mTvAccount = null;
    target.mTvAlipay = null;
    target.mBtnModify = null;
    target.mBtnNotModify = null;
  }
}
