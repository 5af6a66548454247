/*
 * Finds each view the activity marks with @BindView by its id under a root view, and assigns it to
 * the matching activity field. unbind nulls all those fields and can run once; a second call
 * throws. The activity fields are therefore valid only between construction and unbind.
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
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class ConfigAccountActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as cleared.
   */
  private ConfigAccountActivity target;

  @UiThread
  public ConfigAccountActivity_ViewBinding(ConfigAccountActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set,
    // otherwise the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigAccountActivity_ViewBinding(ConfigAccountActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type; the quoted field
    // name is used in that error message.
    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.llBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'llBarMenu'", CustomNavigatorBar.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.tvCompanyType = Utils.findRequiredViewAsType(source, R.id.tv_company_type, "field 'tvCompanyType'", TextView.class);
    target.llCompanyType = Utils.findRequiredViewAsType(source, R.id.ll_company_type, "field 'llCompanyType'", LinearLayout.class);
    target.etLegalName = Utils.findRequiredViewAsType(source, R.id.et_legal_name, "field 'etLegalName'", EditText.class);
    target.etLicenseCode = Utils.findRequiredViewAsType(source, R.id.et_license_code, "field 'etLicenseCode'", EditText.class);
    target.etHeadOffice = Utils.findRequiredViewAsType(source, R.id.et_head_office, "field 'etHeadOffice'", EditText.class);
    target.etCardName = Utils.findRequiredViewAsType(source, R.id.et_card_name, "field 'etCardName'", EditText.class);
    target.tvBranchBank = Utils.findRequiredViewAsType(source, R.id.tv_branch_bank, "field 'tvBranchBank'", TextView.class);
    target.llBranchBank = Utils.findRequiredViewAsType(source, R.id.ll_branch_bank, "field 'llBranchBank'", LinearLayout.class);
    target.etBankNo = Utils.findRequiredViewAsType(source, R.id.et_bank_no, "field 'etBankNo'", EditText.class);
    target.etBankPhone = Utils.findRequiredViewAsType(source, R.id.et_bank_phone, "field 'etBankPhone'", EditText.class);
    target.etCcertNo = Utils.findRequiredViewAsType(source, R.id.et_ccert_no, "field 'etCcertNo'", EditText.class);
    target.ivAgreeR = Utils.findRequiredViewAsType(source, R.id.iv_agree_r, "field 'ivAgreeR'", ImageView.class);
    target.tvAgreementR = Utils.findRequiredViewAsType(source, R.id.tv_agreement_r, "field 'tvAgreementR'", TextView.class);
    target.llAgreeR = Utils.findRequiredViewAsType(source, R.id.ll_agree_r, "field 'llAgreeR'", LinearLayout.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", Button.class);
    target.tvBankType = Utils.findRequiredViewAsType(source, R.id.tv_bank_type, "field 'tvBankType'", TextView.class);
    target.llBankType = Utils.findRequiredViewAsType(source, R.id.ll_bank_type, "field 'llBankType'", LinearLayout.class);
    target.llCardName = Utils.findRequiredViewAsType(source, R.id.ll_card_name, "field 'llCardName'", PercentLinearLayout.class);
    target.llCcertNo = Utils.findRequiredViewAsType(source, R.id.ll_ccert_no, "field 'llCcertNo'", PercentLinearLayout.class);
    target.llCompanyName = Utils.findRequiredViewAsType(source, R.id.ll_company_name, "field 'llCompanyName'", PercentLinearLayout.class);
    target.llCompanyTypeParent = Utils.findRequiredViewAsType(source, R.id.ll_company_type_parent, "field 'llCompanyTypeParent'", PercentLinearLayout.class);
    target.llLegalName = Utils.findRequiredViewAsType(source, R.id.ll_legal_name, "field 'llLegalName'", PercentLinearLayout.class);
    target.llLicenseCode = Utils.findRequiredViewAsType(source, R.id.ll_license_code, "field 'llLicenseCode'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigAccountActivity target = this.target;
    // A second unbind fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so this binding drops its activity reference even though the
    // fields are nulled afterward.
    this.target = null;

    // After this, the activity's view fields are null, so a listener or onResume that touches them
    // later would throw a NullPointerException.
    target.mLlLineTop = null;
    target.llBarMenu = null;
    target.etCompanyName = null;
    target.tvCompanyType = null;
    target.llCompanyType = null;
    target.etLegalName = null;
    target.etLicenseCode = null;
    target.etHeadOffice = null;
    target.etCardName = null;
    target.tvBranchBank = null;
    target.llBranchBank = null;
    target.etBankNo = null;
    target.etBankPhone = null;
    target.etCcertNo = null;
    target.ivAgreeR = null;
    target.tvAgreementR = null;
    target.llAgreeR = null;
    target.btnRegister = null;
    target.tvBankType = null;
    target.llBankType = null;
    target.llCardName = null;
    target.llCcertNo = null;
    target.llCompanyName = null;
    target.llCompanyTypeParent = null;
    target.llLegalName = null;
    target.llLicenseCode = null;
  }
}
