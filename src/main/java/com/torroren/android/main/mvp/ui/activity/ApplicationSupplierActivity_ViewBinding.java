/*
 * Assigns the supplier application form's views from a source view: ID-card and license images,
 * text inputs, agreement rows, the register button and location rows. unbind clears the same
 * fields in the same order. The one-argument constructor searches the window's decor view, so the
 * activity's layout must already be set. Each lookup checks both that the view is present and its
 * type, and throws if either check fails.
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

public class ApplicationSupplierActivity_ViewBinding implements Unbinder {
  private ApplicationSupplierActivity target;

  @UiThread
  public ApplicationSupplierActivity_ViewBinding(ApplicationSupplierActivity target) {
    // The decor view holds the whole window, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplicationSupplierActivity_ViewBinding(ApplicationSupplierActivity target, View source) {
    this.target = target;

    // The description string is only used in the error raised when the id is absent or the view's
    // class differs, for example "field 'mLlLineTop'".
    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.llBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'llBarMenu'", CustomNavigatorBar.class);
    target.ivIdFront = Utils.findRequiredViewAsType(source, R.id.iv_id_front, "field 'ivIdFront'", ImageView.class);
    target.ivIdBackground = Utils.findRequiredViewAsType(source, R.id.iv_id_background, "field 'ivIdBackground'", ImageView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.llCategory = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'llCategory'", LinearLayout.class);
    target.tvIndividualType = Utils.findRequiredViewAsType(source, R.id.tv_individual_type, "field 'tvIndividualType'", TextView.class);
    target.llIndividualType = Utils.findRequiredViewAsType(source, R.id.ll_individual_type, "field 'llIndividualType'", LinearLayout.class);
    target.ivLicenseScan = Utils.findRequiredViewAsType(source, R.id.iv_license_scan, "field 'ivLicenseScan'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    // These ids must map to an EditText or a subclass in the layout; a plain TextView under one of
    // them fails the type check.
    target.etTrueName = Utils.findRequiredViewAsType(source, R.id.et_true_name, "field 'etTrueName'", EditText.class);
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
    target.etContactNumber = Utils.findRequiredViewAsType(source, R.id.et_contact_number, "field 'etContactNumber'", EditText.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.llArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    // Agreement views come in two parallel sets, P and R, each with an image, a label and a row
    // container.
    target.ivAgreeP = Utils.findRequiredViewAsType(source, R.id.iv_agree_p, "field 'ivAgreeP'", ImageView.class);
    target.tvAgreementP = Utils.findRequiredViewAsType(source, R.id.tv_agreement_p, "field 'tvAgreementP'", TextView.class);
    target.ivAgreeR = Utils.findRequiredViewAsType(source, R.id.iv_agree_r, "field 'ivAgreeR'", ImageView.class);
    target.tvAgreementR = Utils.findRequiredViewAsType(source, R.id.tv_agreement_r, "field 'tvAgreementR'", TextView.class);
    // Bound as a Button, so the layout may declare a Button or any subclass under this id.
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", Button.class);
    target.llAgreeP = Utils.findRequiredViewAsType(source, R.id.ll_agree_p, "field 'llAgreeP'", LinearLayout.class);
    target.llAgreeR = Utils.findRequiredViewAsType(source, R.id.ll_agree_r, "field 'llAgreeR'", LinearLayout.class);
    target.tvTownship = Utils.findRequiredViewAsType(source, R.id.tv_township, "field 'tvTownship'", TextView.class);
    // rvSpecialImage is the only RecyclerView bound here; this class sets no adapter or layout
    // manager on it.
    target.rvSpecialImage = Utils.findRequiredViewAsType(source, R.id.rv_special_image, "field 'rvSpecialImage'", RecyclerView.class);
    target.llTownship = Utils.findRequiredViewAsType(source, R.id.ll_township, "field 'llTownship'", LinearLayout.class);
    // These containers are bound as PercentLinearLayout while neighbouring rows use LinearLayout,
    // so each must be declared with the matching class or a subclass.
    target.llParentTownship = Utils.findRequiredViewAsType(source, R.id.ll_parent_township, "field 'llParentTownship'", PercentLinearLayout.class);
    target.llSpecial = Utils.findRequiredViewAsType(source, R.id.ll_special, "field 'llSpecial'", PercentLinearLayout.class);
    target.tvPrecisePosition = Utils.findRequiredViewAsType(source, R.id.tv_precise_position, "field 'tvPrecisePosition'", TextView.class);
    target.llPrecisePosition = Utils.findRequiredViewAsType(source, R.id.ll_precise_position, "field 'llPrecisePosition'", LinearLayout.class);
    target.llParentPosition = Utils.findRequiredViewAsType(source, R.id.ll_parent_position, "field 'llParentPosition'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicationSupplierActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind fails at this check rather than
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any of its code that touches them, such
    // as late callbacks, must not run after unbind.
    target.mLlLineTop = null;
    target.llBarMenu = null;
    target.ivIdFront = null;
    target.ivIdBackground = null;
    target.tvCategory = null;
    target.llCategory = null;
    target.tvIndividualType = null;
    target.llIndividualType = null;
    target.ivLicenseScan = null;
    target.ivLogo = null;
    target.etTrueName = null;
    target.etIdNumber = null;
    target.etContactNumber = null;
    target.tvArea = null;
    target.llArea = null;
    target.etAddress = null;
    target.ivAgreeP = null;
    target.tvAgreementP = null;
    target.ivAgreeR = null;
    target.tvAgreementR = null;
    target.btnRegister = null;
    target.llAgreeP = null;
    target.llAgreeR = null;
    target.tvTownship = null;
    target.rvSpecialImage = null;
    target.llTownship = null;
    target.llParentTownship = null;
    target.llSpecial = null;
    target.tvPrecisePosition = null;
    target.llPrecisePosition = null;
    target.llParentPosition = null;
  }
}
