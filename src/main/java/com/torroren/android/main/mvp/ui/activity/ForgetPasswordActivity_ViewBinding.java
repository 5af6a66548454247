/*
 * Connects ForgetPasswordActivity's annotated fields and handlers to its views. The constructor
 * looks up each required view by id, stores it into the activity, and attaches listeners: clicks
 * go to target.onClick through debouncing listeners, and account text changes go to three
 * forwarding methods. It keeps the views that own listeners so unbind can detach them. unbind
 * reverses every step and may run only once.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.android.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks a binding already cleared.
   */
  private ForgetPasswordActivity target;

  /**
   * Each view that got a listener is kept so unbind can detach it without a new lookup.
   */
  private View ivBackView;
  private View etAccountView;
  private TextWatcher etAccountTextWatcher;
  private View ivCleanAccountView;
  private View ivSeeNewPasswordView;
  private View ivSeeEnsureNewPasswordView;
  private View btnRegisterView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the window's decor view as the root, so the whole layout must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException when the id is absent; the description string
    // names the field in that message.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a second click that arrives before the main thread has
    // finished handling the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgAccount = Utils.findRequiredViewAsType(source, R.id.img_account, "field 'mImgAccount'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_account, "field 'mEtAccount', method 'beforeTextChanged', method 'afterTextChanged', and method 'onTextChanged'");
    target.mEtAccount = Utils.castView(view, R.id.et_account, "field 'mEtAccount'", EditText.class);
    etAccountView = view;
    // One watcher forwards all three callbacks and is stored so unbind can remove this exact
    // instance.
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgNewPw = Utils.findRequiredViewAsType(source, R.id.img_new_pw, "field 'mImgNewPw'", ImageView.class);
    // No listener is attached here; the activity adds its own watcher in initListener.
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mEtNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_see_new_password, "field 'mIvSeeNewPassword' and method 'onClick'");
    target.mIvSeeNewPassword = Utils.castView(view, R.id.iv_see_new_password, "field 'mIvSeeNewPassword'", ImageView.class);
    ivSeeNewPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgEnsureNewPw = Utils.findRequiredViewAsType(source, R.id.img_ensure_new_pw, "field 'mImgEnsureNewPw'", ImageView.class);
    target.mEtEnsureNewPassword = Utils.findRequiredViewAsType(source, R.id.et_ensure_new_password, "field 'mEtEnsureNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_see_ensure_new_password, "field 'mIvSeeEnsureNewPassword' and method 'onClick'");
    target.mIvSeeEnsureNewPassword = Utils.castView(view, R.id.iv_see_ensure_new_password, "field 'mIvSeeEnsureNewPassword'", ImageView.class);
    ivSeeEnsureNewPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgVerificationCode = Utils.findRequiredViewAsType(source, R.id.img_verification_code, "field 'mImgVerificationCode'", ImageView.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
    // Bound without a click listener; the activity sets its own in initListener.
    target.mTvTimeCount = Utils.findRequiredViewAsType(source, R.id.tv_time_count, "field 'mTvTimeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onClick'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    btnRegisterView = view;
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
    ForgetPasswordActivity target = this.target;
    // A second call throws instead of acting on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes the activity's null checks, such as those in the countdown, skip
    // views that are gone.
    target.mIvBg = null;
    target.mIvBack = null;
    target.mImgAccount = null;
    target.mEtAccount = null;
    target.mIvCleanAccount = null;
    target.mImgNewPw = null;
    target.mEtNewPassword = null;
    target.mIvSeeNewPassword = null;
    target.mImgEnsureNewPw = null;
    target.mEtEnsureNewPassword = null;
    target.mIvSeeEnsureNewPassword = null;
    target.mImgVerificationCode = null;
    target.mEtVerificationCode = null;
    target.mTvTimeCount = null;
    target.mBtnRegister = null;

    // Detaches each listener so none can call into the released activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ((TextView) etAccountView).removeTextChangedListener(etAccountTextWatcher);
    etAccountTextWatcher = null;
    etAccountView = null;
    ivCleanAccountView.setOnClickListener(null);
    ivCleanAccountView = null;
    ivSeeNewPasswordView.setOnClickListener(null);
    ivSeeNewPasswordView = null;
    ivSeeEnsureNewPasswordView.setOnClickListener(null);
    ivSeeEnsureNewPasswordView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
