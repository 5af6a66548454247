/*
 * Wires LoginOldActivity's fields, text watchers and click handlers to its layout. The constructor
 * finds each view by id, casts it into the field and attaches the listeners that forward to the
 * activity. Each view that gets a listener is also kept in a field here, because unbind nulls the
 * activity's fields first and still needs those views to detach the listeners.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.android.R;

public class LoginOldActivity_ViewBinding implements Unbinder {
  private LoginOldActivity target;

  /**
   * The view references and watcher objects are kept only so unbind can remove exactly what was
   * attached.
   */
  private View etAccountView;
  private TextWatcher etAccountTextWatcher;
  private View ivCleanAccountView;
  private View etPasswordView;
  private TextWatcher etPasswordTextWatcher;
  private View ivSeePasswordView;
  private View btnLoginView;
  private View forgetPswView;
  private View registerView;
  private View ivBgBottomView;

  @UiThread
  public LoginOldActivity_ViewBinding(LoginOldActivity target) {
    // Works from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginOldActivity_ViewBinding(final LoginOldActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The quoted text names the field and methods in
    // that error.
    view = Utils.findRequiredView(source, R.id.et_account, "field 'mEtAccount', method 'beforeTextChanged', method 'afterTextChanged', and method 'onTextChanged'");
    target.mEtAccount = Utils.castView(view, R.id.et_account, "field 'mEtAccount'", EditText.class);
    etAccountView = view;
    // The account watcher passes all three callbacks, with every argument, to matching methods on
    // the activity.
    etAccountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.beforeTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etAccountTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clean_account, "field 'mIvCleanAccount' and method 'onClick'");
    target.mIvCleanAccount = Utils.castView(view, R.id.iv_clean_account, "field 'mIvCleanAccount'", ImageView.class);
    ivCleanAccountView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. Every click
    // here goes to the one target.onClick, which must tell the views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_password, "field 'mEtPassword' and method 'onTextChanged'");
    target.mEtPassword = Utils.castView(view, R.id.et_password, "field 'mEtPassword'", EditText.class);
    etPasswordView = view;
    // The password watcher forwards only onTextChanged, passing the text alone. The other two
    // callbacks do nothing.
    etPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_see_password, "field 'mIvSeePassword' and method 'onClick'");
    target.mIvSeePassword = Utils.castView(view, R.id.iv_see_password, "field 'mIvSeePassword'", ImageView.class);
    ivSeePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field only, with no listener, so unbind just nulls it.
    target.mTvShowMessage = Utils.findRequiredViewAsType(source, R.id.tv_show_message, "field 'mTvShowMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_psw, "field 'mForgetPsw' and method 'onClick'");
    target.mForgetPsw = Utils.castView(view, R.id.forget_psw, "field 'mForgetPsw'", TextView.class);
    forgetPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'mRegister' and method 'onClick'");
    target.mRegister = Utils.castView(view, R.id.register, "field 'mRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCheckBoxPassword = Utils.findRequiredViewAsType(source, R.id.checkBox_password, "field 'mCheckBoxPassword'", CheckBox.class);
    target.mIvLog = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLog'", ImageView.class);
    // This view gets a click handler but no field on the activity, so its only reference lives in
    // this class.
    view = Utils.findRequiredView(source, R.id.iv_bg_bottom, "method 'onClick'");
    ivBgBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginOldActivity target = this.target;
    // A repeat unbind throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled before the listeners are removed. That is safe only because
    // the stored view references below are used for removal.
    target.mEtAccount = null;
    target.mIvCleanAccount = null;
    target.mEtPassword = null;
    target.mIvSeePassword = null;
    target.mTvShowMessage = null;
    target.mBtnLogin = null;
    target.mForgetPsw = null;
    target.mRegister = null;
    target.mCheckBoxPassword = null;
    target.mIvLog = null;

    ((TextView) etAccountView).removeTextChangedListener(etAccountTextWatcher);
    // The watchers are removed with the same objects that were added. A new watcher instance would
    // not match and would stay attached.
    etAccountTextWatcher = null;
    etAccountView = null;
    ivCleanAccountView.setOnClickListener(null);
    ivCleanAccountView = null;
    ((TextView) etPasswordView).removeTextChangedListener(etPasswordTextWatcher);
    etPasswordTextWatcher = null;
    etPasswordView = null;
    ivSeePasswordView.setOnClickListener(null);
    ivSeePasswordView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    forgetPswView.setOnClickListener(null);
    forgetPswView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    // Each click listener is cleared so the views no longer call back into the activity.
    ivBgBottomView.setOnClickListener(null);
    ivBgBottomView = null;
  }
}
