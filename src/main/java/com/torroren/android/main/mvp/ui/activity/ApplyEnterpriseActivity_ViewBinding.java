/*
 * Looks up the widgets of the enterprise application screen by resource id inside one root view,
 * stores each into a field of the activity, and sets them all back to null when unbind is called.
 * The one-argument constructor takes the activity window's decor view as that root and hands off
 * to the two-argument constructor, which does the lookups. The only state kept here is target: it
 * is set when the lookups run and cleared by unbind. unbind may run at most once per instance.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class ApplyEnterpriseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null value as proof that the fields
   * were already cleared.
   */
  private ApplyEnterpriseActivity target;

  /**
   * The decor view is only a useful root once the activity's content view is set; called earlier,
   * the lookups cannot find the ids and the first one throws.
   */
  @UiThread
  public ApplyEnterpriseActivity_ViewBinding(ApplyEnterpriseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches source for the id and casts the view it finds to the given class, which
   * may be a supertype of the real widget. A missing id or an incompatible class raises
   * IllegalStateException; the quoted field name is used only in that message. Fields are written
   * directly, so they must not be private in the activity.
   */
  @UiThread
  public ApplyEnterpriseActivity_ViewBinding(ApplyEnterpriseActivity target, View source) {
    this.target = target;

    // The lookups do not depend on one another, so their order only decides which missing view is
    // reported first; a failure stops the constructor and leaves the later fields unset.
    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.llBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'llBarMenu'", CustomNavigatorBar.class);
    target.tvLicenseType = Utils.findRequiredViewAsType(source, R.id.tv_license_type, "field 'tvLicenseType'", TextView.class);
    target.llLicenseType = Utils.findRequiredViewAsType(source, R.id.ll_license_type, "field 'llLicenseType'", LinearLayout.class);
    target.tvPersonalType = Utils.findRequiredViewAsType(source, R.id.tv_personal_type, "field 'tvPersonalType'", TextView.class);
    target.llPersonalType = Utils.findRequiredViewAsType(source, R.id.ll_personal_type, "field 'llPersonalType'", LinearLayout.class);
    target.llPPersonalType = Utils.findRequiredViewAsType(source, R.id.ll_p_personal_type, "field 'llPPersonalType'", LinearLayout.class);
    target.tvCompanyType = Utils.findRequiredViewAsType(source, R.id.tv_company_type, "field 'tvCompanyType'", TextView.class);
    target.llCompanyType = Utils.findRequiredViewAsType(source, R.id.ll_company_type, "field 'llCompanyType'", LinearLayout.class);
    target.llPCompanyType = Utils.findRequiredViewAsType(source, R.id.ll_p_company_type, "field 'llPCompanyType'", LinearLayout.class);
    target.ivLicenseScan = Utils.findRequiredViewAsType(source, R.id.iv_license_scan, "field 'ivLicenseScan'", ImageView.class);
    target.ivSpecialLicense = Utils.findRequiredViewAsType(source, R.id.iv_special_license, "field 'ivSpecialLicense'", ImageView.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etSocialCode = Utils.findRequiredViewAsType(source, R.id.et_social_code, "field 'etSocialCode'", EditText.class);
    target.ivIdFront = Utils.findRequiredViewAsType(source, R.id.iv_id_front, "field 'ivIdFront'", ImageView.class);
    target.ivIdBackground = Utils.findRequiredViewAsType(source, R.id.iv_id_background, "field 'ivIdBackground'", ImageView.class);
    target.etTrueName = Utils.findRequiredViewAsType(source, R.id.et_true_name, "field 'etTrueName'", EditText.class);
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
    target.etContactUser = Utils.findRequiredViewAsType(source, R.id.et_contact_user, "field 'etContactUser'", EditText.class);
    target.etContactNumber = Utils.findRequiredViewAsType(source, R.id.et_contact_number, "field 'etContactNumber'", EditText.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.llArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.ivAgreeP = Utils.findRequiredViewAsType(source, R.id.iv_agree_p, "field 'ivAgreeP'", ImageView.class);
    target.tvAgreementP = Utils.findRequiredViewAsType(source, R.id.tv_agreement_p, "field 'tvAgreementP'", TextView.class);
    target.llAgreeP = Utils.findRequiredViewAsType(source, R.id.ll_agree_p, "field 'llAgreeP'", LinearLayout.class);
    target.ivAgreeR = Utils.findRequiredViewAsType(source, R.id.iv_agree_r, "field 'ivAgreeR'", ImageView.class);
    target.tvAgreementR = Utils.findRequiredViewAsType(source, R.id.tv_agreement_r, "field 'tvAgreementR'", TextView.class);
    target.llAgreeR = Utils.findRequiredViewAsType(source, R.id.ll_agree_r, "field 'llAgreeR'", LinearLayout.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", Button.class);
    target.tvTownship = Utils.findRequiredViewAsType(source, R.id.tv_township, "field 'tvTownship'", TextView.class);
    target.llTownship = Utils.findRequiredViewAsType(source, R.id.ll_township, "field 'llTownship'", LinearLayout.class);
    // These container rows are typed to the percent layout rather than LinearLayout, so the layout
    // must declare them with that class or a subclass of it.
    target.llParentTownship = Utils.findRequiredViewAsType(source, R.id.ll_parent_township, "field 'llParentTownship'", PercentLinearLayout.class);
    target.tvPrecisePosition = Utils.findRequiredViewAsType(source, R.id.tv_precise_position, "field 'tvPrecisePosition'", TextView.class);
    target.llPrecisePosition = Utils.findRequiredViewAsType(source, R.id.ll_precise_position, "field 'llPrecisePosition'", LinearLayout.class);
    target.llParentPosition = Utils.findRequiredViewAsType(source, R.id.ll_parent_position, "field 'llParentPosition'", PercentLinearLayout.class);
    target.llSpecial = Utils.findRequiredViewAsType(source, R.id.ll_special, "field 'llSpecial'", PercentLinearLayout.class);
    // Must be the support-library RecyclerView named in the imports, or a subclass of it, or the
    // cast in the lookup fails.
    target.rvSpecialImage = Utils.findRequiredViewAsType(source, R.id.rv_special_image, "field 'rvSpecialImage'", RecyclerView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
  }

  /**
   * CallSuper makes any overriding subclass call this version, which is the one that releases the
   * views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ApplyEnterpriseActivity target = this.target;
    // A repeated call fails here, before any field is touched, so the activity is never cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before the nulling marks this instance as cleared; the nulling below
    // goes through the local copy.
    this.target = null;

    // After this block the activity holds no references into the view tree, and any activity code
    // that reads these fields later gets null.
    target.mLlLineTop = null;
    target.llBarMenu = null;
    target.tvLicenseType = null;
    target.llLicenseType = null;
    target.tvPersonalType = null;
    target.llPersonalType = null;
    target.llPPersonalType = null;
    target.tvCompanyType = null;
    target.llCompanyType = null;
    target.llPCompanyType = null;
    target.ivLicenseScan = null;
    target.ivSpecialLicense = null;
    target.etCompanyName = null;
    target.etSocialCode = null;
    target.ivIdFront = null;
    target.ivIdBackground = null;
    target.etTrueName = null;
    target.etIdNumber = null;
    target.etContactUser = null;
    target.etContactNumber = null;
    target.tvArea = null;
    target.llArea = null;
    target.etAddress = null;
    target.ivAgreeP = null;
    target.tvAgreementP = null;
    target.llAgreeP = null;
    target.ivAgreeR = null;
    target.tvAgreementR = null;
    target.llAgreeR = null;
    target.btnRegister = null;
    target.tvTownship = null;
    target.llTownship = null;
    target.llParentTownship = null;
    target.tvPrecisePosition = null;
    target.llPrecisePosition = null;
    target.llParentPosition = null;
    target.llSpecial = null;
    target.rvSpecialImage = null;
    target.ivLogo = null;
  }
}
