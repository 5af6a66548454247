/*
 * Binds the register screen's views into fields of a RegisterActivity and later clears them,
 * following Butter Knife's Unbinder contract. The two-argument constructor looks up each required
 * view by id under a root view, casts it to the declared widget type and stores it straight into
 * the activity's field. The one-argument form uses the window's decor view as that root. unbind()
 * works once after binding: it drops the stored target and nulls every field it set, and a second
 * call throws.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind() can reach the activity; it becomes null once bindings are cleared, which
   * marks the binder as spent.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the decor view, so the activity's content layout must already be set, or each
    // required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class,
    // and the quoted text names the field in that error. Fields are assigned directly, so they
    // cannot be private in RegisterActivity.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mImgAccount = Utils.findRequiredViewAsType(source, R.id.img_account, "field 'mImgAccount'", ImageView.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mIvCleanAccount = Utils.findRequiredViewAsType(source, R.id.iv_clean_account, "field 'mIvCleanAccount'", ImageView.class);
    target.mImgPw = Utils.findRequiredViewAsType(source, R.id.img_pw, "field 'mImgPw'", ImageView.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mIvSeePassword = Utils.findRequiredViewAsType(source, R.id.iv_see_password, "field 'mIvSeePassword'", ImageView.class);
    target.mImgEnsurePw = Utils.findRequiredViewAsType(source, R.id.img_ensure_pw, "field 'mImgEnsurePw'", ImageView.class);
    target.mEtEnsurePassword = Utils.findRequiredViewAsType(source, R.id.et_ensure_password, "field 'mEtEnsurePassword'", EditText.class);
    target.mIvSeeEnsurePassword = Utils.findRequiredViewAsType(source, R.id.iv_see_ensure_password, "field 'mIvSeeEnsurePassword'", ImageView.class);
    target.mImgVerificationCode = Utils.findRequiredViewAsType(source, R.id.img_verification_code, "field 'mImgVerificationCode'", ImageView.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
    target.mTvTimeCount = Utils.findRequiredViewAsType(source, R.id.tv_time_count, "field 'mTvTimeCount'", TextView.class);
    target.mBtnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    target.mLlBottomText = Utils.findRequiredViewAsType(source, R.id.ll_bottom_text, "field 'mLlBottomText'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call finds target already null and throws here, so unbinding is one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references; code that touches them
    // afterwards sees null.
    target.mIvBg = null;
    target.mIvBack = null;
    target.mImgAccount = null;
    target.mEtAccount = null;
    target.mIvCleanAccount = null;
    target.mImgPw = null;
    target.mEtPassword = null;
    target.mIvSeePassword = null;
    target.mImgEnsurePw = null;
    target.mEtEnsurePassword = null;
    target.mIvSeeEnsurePassword = null;
    target.mImgVerificationCode = null;
    target.mEtVerificationCode = null;
    target.mTvTimeCount = null;
    target.mBtnRegister = null;
    target.mTvAgreement = null;
    target.tvPrivacy = null;
    target.mLlBottomText = null;
  }
}
