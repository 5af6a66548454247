/*
 * Finds the widgets of the natural-person application screen in a root view by resource id,
 * assigns each to a matching field of the activity, and nulls those fields in unbind. The
 * one-argument constructor uses the activity window's decor view as the root; the two-argument
 * constructor performs the lookups and keeps the activity in target. unbind depends on target: it
 * clears the fields only while target is still set, then drops it, so each instance can be unbound
 * once.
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

public class ApplyNaturalPersonActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already gone.
   */
  private ApplyNaturalPersonActivity target;

  /**
   * Use only after the activity's content is in place, because every id is searched under the
   * decor view.
   */
  @UiThread
  public ApplyNaturalPersonActivity_ViewBinding(ApplyNaturalPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * For every field, the id is found under source and cast to the named class; when the view is
   * absent or of another type, an IllegalStateException naming the field ends construction at that
   * point.
   */
  @UiThread
  public ApplyNaturalPersonActivity_ViewBinding(ApplyNaturalPersonActivity target, View source) {
    this.target = target;

    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.llBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'llBarMenu'", CustomNavigatorBar.class);
    // The earlier lookups have already written their fields if a later one throws; target is set
    // before any lookup runs.
    target.ivIdFront = Utils.findRequiredViewAsType(source, R.id.iv_id_front, "field 'ivIdFront'", ImageView.class);
    target.ivIdBackground = Utils.findRequiredViewAsType(source, R.id.iv_id_background, "field 'ivIdBackground'", ImageView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.llCategory = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'llCategory'", LinearLayout.class);
    target.tvIndividualType = Utils.findRequiredViewAsType(source, R.id.tv_individual_type, "field 'tvIndividualType'", TextView.class);
    target.llIndividualType = Utils.findRequiredViewAsType(source, R.id.ll_individual_type, "field 'llIndividualType'", LinearLayout.class);
    target.ivLicenseScan = Utils.findRequiredViewAsType(source, R.id.iv_license_scan, "field 'ivLicenseScan'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.etTrueName = Utils.findRequiredViewAsType(source, R.id.et_true_name, "field 'etTrueName'", EditText.class);
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
    target.etContactNumber = Utils.findRequiredViewAsType(source, R.id.et_contact_number, "field 'etContactNumber'", EditText.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.llArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.ivAgreeP = Utils.findRequiredViewAsType(source, R.id.iv_agree_p, "field 'ivAgreeP'", ImageView.class);
    target.tvAgreementP = Utils.findRequiredViewAsType(source, R.id.tv_agreement_p, "field 'tvAgreementP'", TextView.class);
    target.ivAgreeR = Utils.findRequiredViewAsType(source, R.id.iv_agree_r, "field 'ivAgreeR'", ImageView.class);
    target.tvAgreementR = Utils.findRequiredViewAsType(source, R.id.tv_agreement_r, "field 'tvAgreementR'", TextView.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", Button.class);
    target.llAgreeP = Utils.findRequiredViewAsType(source, R.id.ll_agree_p, "field 'llAgreeP'", LinearLayout.class);
    target.llAgreeR = Utils.findRequiredViewAsType(source, R.id.ll_agree_r, "field 'llAgreeR'", LinearLayout.class);
    target.tvTownship = Utils.findRequiredViewAsType(source, R.id.tv_township, "field 'tvTownship'", TextView.class);
    // Two separate RecyclerView fields are bound here, each from its own id, so the layout must
    // contain both lists, each built from the support-library RecyclerView or a subclass of it.
    target.rvSpecialImage = Utils.findRequiredViewAsType(source, R.id.rv_special_image, "field 'rvSpecialImage'", RecyclerView.class);
    target.rvProveImgs = Utils.findRequiredViewAsType(source, R.id.rv_prove_imgs, "field 'rvProveImgs'", RecyclerView.class);
    target.llTownship = Utils.findRequiredViewAsType(source, R.id.ll_township, "field 'llTownship'", LinearLayout.class);
    target.llParentTownship = Utils.findRequiredViewAsType(source, R.id.ll_parent_township, "field 'llParentTownship'", PercentLinearLayout.class);
    target.llSpecial = Utils.findRequiredViewAsType(source, R.id.ll_special, "field 'llSpecial'", PercentLinearLayout.class);
    // ll_prove must be the percent layout or a subclass of it; a plain LinearLayout in the XML
    // would fail the cast.
    target.llProve = Utils.findRequiredViewAsType(source, R.id.ll_prove, "field 'llProve'", PercentLinearLayout.class);
    target.tvPrecisePosition = Utils.findRequiredViewAsType(source, R.id.tv_precise_position, "field 'tvPrecisePosition'", TextView.class);
    target.llPrecisePosition = Utils.findRequiredViewAsType(source, R.id.ll_precise_position, "field 'llPrecisePosition'", LinearLayout.class);
    target.llParentPosition = Utils.findRequiredViewAsType(source, R.id.ll_parent_position, "field 'llParentPosition'", PercentLinearLayout.class);
  }

  /**
   * Overriding subclasses are required by CallSuper to call this, since it holds the field
   * clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    ApplyNaturalPersonActivity target = this.target;
    // Guards against a second call, which throws without modifying the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity keeps no references into its views; activity
    // code that runs after this must not assume these fields are set.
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
    target.rvProveImgs = null;
    target.llTownship = null;
    target.llParentTownship = null;
    target.llSpecial = null;
    target.llProve = null;
    target.tvPrecisePosition = null;
    target.llPrecisePosition = null;
    target.llParentPosition = null;
  }
}
