/*
 * Binds the six views of RegisterSuccessActivity by id into its fields and clears them on unbind,
 * in the Butter Knife manner.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;

public class RegisterSuccessActivity_ViewBinding implements Unbinder {
  private RegisterSuccessActivity target;

  @UiThread
  public RegisterSuccessActivity_ViewBinding(RegisterSuccessActivity target) {
    // Uses the decor view as the root, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSuccessActivity_ViewBinding(RegisterSuccessActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not the requested class;
    // mLlBarMenu must be a CustomNavigatorBar because the activity calls its getRightImage.
    target.mTvToMainVisitor = Utils.findRequiredViewAsType(source, R.id.tv_toMain_visitor, "field 'mTvToMainVisitor'", TextView.class);
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mTvBeSupplier = Utils.findRequiredViewAsType(source, R.id.tv_be_supplier, "field 'mTvBeSupplier'", TextView.class);
    target.mTvBePurchaser = Utils.findRequiredViewAsType(source, R.id.tv_be_purchaser, "field 'mTvBePurchaser'", TextView.class);
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    target.mTvBeRegulator = Utils.findRequiredViewAsType(source, R.id.tv_be_regulator, "field 'mTvBeRegulator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSuccessActivity target = this.target;
    // Only the first unbind() succeeds; later calls find target null and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field set in the constructor, matching it one for one.
    target.mTvToMainVisitor = null;
    target.mLlBarMenu = null;
    target.mTvBeSupplier = null;
    target.mTvBePurchaser = null;
    target.mTvMiddle = null;
    target.mTvBeRegulator = null;
  }
}
