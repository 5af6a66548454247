/*
 * Binds the balance, bank name and number texts, the two buttons and the two content panels of an
 * EnterprisePayFragment onto its fields, and clears all seven on unbind. It searches only under
 * the root view it is given, since a fragment has no window of its own.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class EnterprisePayFragment_ViewBinding implements Unbinder {
  private EnterprisePayFragment target;

  @UiThread
  public EnterprisePayFragment_ViewBinding(EnterprisePayFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout or the view has another class; the
    // ids use underscores while the fields are in camel case.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tvBankNumber'", TextView.class);
    target.btnCreateEnterprise = Utils.findRequiredViewAsType(source, R.id.btn_create_enterprise, "field 'btnCreateEnterprise'", Button.class);
    target.llTipsContent = Utils.findRequiredViewAsType(source, R.id.ll_tips_content, "field 'llTipsContent'", PercentLinearLayout.class);
    target.llAccountContent = Utils.findRequiredViewAsType(source, R.id.ll_account_content, "field 'llAccountContent'", PercentLinearLayout.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterprisePayFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.tvBankName = null;
    target.tvBankNumber = null;
    target.btnCreateEnterprise = null;
    target.llTipsContent = null;
    target.llAccountContent = null;
    target.btnPay = null;
  }
}
