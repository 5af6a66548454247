/*
 * Butter Knife binding that fills SelectSupplierTypeActivity's @BindView fields with the views
 * from its layout and clears them later. The constructor finds each view by id under a root view,
 * checks its type and stores it on the activity. unbind() sets every one of those fields back to
 * null. The activity's content view must be set before binding, because the lookups need the
 * inflated views, and unbind() may run only once.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class SelectSupplierTypeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(). That null is what makes a second unbind() fail.
   */
  private SelectSupplierTypeActivity target;

  /**
   * Uses the decor view as root, so the ids are looked up in the whole window.
   */
  @UiThread
  public SelectSupplierTypeActivity_ViewBinding(SelectSupplierTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below fails with an exception if its id is absent under source or the view is not
   * the stated class. The quoted field name appears in that message.
   */
  @UiThread
  public SelectSupplierTypeActivity_ViewBinding(SelectSupplierTypeActivity target, View source) {
    this.target = target;

    // This spacer is resized to the status bar height in the activity's onResume, so it must exist
    // in the layout.
    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.tvTopText = Utils.findRequiredViewAsType(source, R.id.tv_top_text, "field 'tvTopText'", TextView.class);
    target.btnIndividual = Utils.findRequiredViewAsType(source, R.id.btn_individual, "field 'btnIndividual'", Button.class);
    target.btnNaturalPerson = Utils.findRequiredViewAsType(source, R.id.btn_natural_person, "field 'btnNaturalPerson'", Button.class);
    target.btnEnterprise = Utils.findRequiredViewAsType(source, R.id.btn_enterprise, "field 'btnEnterprise'", Button.class);
    target.btnReapply = Utils.findRequiredViewAsType(source, R.id.btn_reapply, "field 'btnReapply'", Button.class);
    target.llBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'llBarMenu'", CustomNavigatorBar.class);
    target.ivDoing = Utils.findRequiredViewAsType(source, R.id.iv_doing, "field 'ivDoing'", ImageView.class);
    target.tvStates = Utils.findRequiredViewAsType(source, R.id.tv_states, "field 'tvStates'", TextView.class);
    target.tvStatesTips = Utils.findRequiredViewAsType(source, R.id.tv_states_tips, "field 'tvStatesTips'", TextView.class);
    // The two content panels bound here are the ones handleMessage and the reapply button switch
    // between.
    target.llTipsContent = Utils.findRequiredViewAsType(source, R.id.ll_tips_content, "field 'llTipsContent'", PercentLinearLayout.class);
    target.llApplyContent = Utils.findRequiredViewAsType(source, R.id.ll_apply_content, "field 'llApplyContent'", PercentLinearLayout.class);
  }

  /**
   * Overrides must call super so all twelve fields are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectSupplierTypeActivity target = this.target;
    // Guards against a double unbind, which would otherwise pass silently after the fields were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above holds from this point on.
    this.target = null;

    // Releases every view bound in the constructor. Keep this list matched to the assignments
    // there when fields change.
    target.mLlLineTop = null;
    target.tvTopText = null;
    target.btnIndividual = null;
    target.btnNaturalPerson = null;
    target.btnEnterprise = null;
    target.btnReapply = null;
    target.llBarMenu = null;
    target.ivDoing = null;
    target.tvStates = null;
    target.tvStatesTips = null;
    target.llTipsContent = null;
    target.llApplyContent = null;
  }
}
