/*
 * Ties the fields of AdviceActivity to views of its layout. The constructor looks up each view by
 * id, checks its type and assigns it. unbind clears the fields and detaches the target.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.torroren.networklib.widget.supertextlayout.SuperButton;
import com.torroren.networklib.widget.supertextlayout.SuperTextView;

public class AdviceActivity_ViewBinding implements Unbinder {
  private AdviceActivity target;

  @UiThread
  public AdviceActivity_ViewBinding(AdviceActivity target) {
    // Uses the window's decor view, so the activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviceActivity_ViewBinding(AdviceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted field name appears in that error.
    target.ll_advice_save = Utils.findRequiredViewAsType(source, R.id.ll_advice_save, "field 'll_advice_save'", SuperButton.class);
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    // The field is named ll_line but comes from id ll_line_top.
    target.ll_line = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'll_line'", PercentLinearLayout.class);
    target.ll_advice = Utils.findRequiredViewAsType(source, R.id.ll_advice, "field 'll_advice'", SuperTextView.class);
    target.ll_sugg = Utils.findRequiredViewAsType(source, R.id.ll_sugg, "field 'll_sugg'", SuperTextView.class);
    target.ll_complain = Utils.findRequiredViewAsType(source, R.id.ll_complain, "field 'll_complain'", SuperTextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviceActivity target = this.target;
    // A second unbind throws, because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views once they are unbound.
    target.ll_advice_save = null;
    target.ll_barMenu = null;
    target.ll_line = null;
    target.ll_advice = null;
    target.ll_sugg = null;
    target.ll_complain = null;
    target.et_content = null;
    target.et_phone = null;
  }
}
