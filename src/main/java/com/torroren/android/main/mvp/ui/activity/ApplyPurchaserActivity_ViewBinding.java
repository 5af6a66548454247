/*
 * Binds the widgets of the purchaser application screen: each id is found under a root view, cast
 * to its declared class and stored in a field of the activity, and unbind later sets those fields
 * to null. The one-argument constructor takes the root from the activity window's decor view and
 * delegates. target is the only shared state, and unbind may be called once per instance.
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

public class ApplyPurchaserActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind; unbind nulls it to record that clearing
   * has happened.
   */
  private ApplyPurchaserActivity target;

  /**
   * Valid only after the activity's content view is set; before that the ids are not under the
   * decor view and the first lookup throws.
   */
  @UiThread
  public ApplyPurchaserActivity_ViewBinding(ApplyPurchaserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The class passed to each lookup may be a supertype of the real view. When a view is missing or
   * of the wrong type, the lookup throws IllegalStateException with the quoted field name.
   * Assignments go straight into the activity's fields, which therefore cannot be private.
   */
  @UiThread
  public ApplyPurchaserActivity_ViewBinding(ApplyPurchaserActivity target, View source) {
    this.target = target;

    // A failed lookup ends construction, so fields bound before it stay set and the rest stay
    // unset.
    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.llBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'llBarMenu'", CustomNavigatorBar.class);
    target.ivIdFront = Utils.findRequiredViewAsType(source, R.id.iv_id_front, "field 'ivIdFront'", ImageView.class);
    target.ivIdBackground = Utils.findRequiredViewAsType(source, R.id.iv_id_background, "field 'ivIdBackground'", ImageView.class);
    target.etTrueName = Utils.findRequiredViewAsType(source, R.id.et_true_name, "field 'etTrueName'", EditText.class);
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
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
    target.llParentTownship = Utils.findRequiredViewAsType(source, R.id.ll_parent_township, "field 'llParentTownship'", PercentLinearLayout.class);
    target.tvPrecisePosition = Utils.findRequiredViewAsType(source, R.id.tv_precise_position, "field 'tvPrecisePosition'", TextView.class);
    target.llPrecisePosition = Utils.findRequiredViewAsType(source, R.id.ll_precise_position, "field 'llPrecisePosition'", LinearLayout.class);
    target.llParentPosition = Utils.findRequiredViewAsType(source, R.id.ll_parent_position, "field 'llParentPosition'", PercentLinearLayout.class);
    target.ivLicenseScan = Utils.findRequiredViewAsType(source, R.id.iv_license_scan, "field 'ivLicenseScan'", ImageView.class);
    target.llSpecial = Utils.findRequiredViewAsType(source, R.id.ll_special, "field 'llSpecial'", PercentLinearLayout.class);
    // Typed as the support-library RecyclerView, so rv_special_image must use that class or a
    // subclass of it in the layout.
    target.rvSpecialImage = Utils.findRequiredViewAsType(source, R.id.rv_special_image, "field 'rvSpecialImage'", RecyclerView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
  }

  /**
   * CallSuper ensures an overriding subclass still runs this clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    ApplyPurchaserActivity target = this.target;
    // A call after the bindings were cleared throws before anything changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks this instance as spent; the fields are then cleared through the
    // local reference.
    this.target = null;

    // Clearing each field lets the activity drop its references into the view tree, and readers of
    // these fields see null from here on.
    target.mLlLineTop = null;
    target.llBarMenu = null;
    target.ivIdFront = null;
    target.ivIdBackground = null;
    target.etTrueName = null;
    target.etIdNumber = null;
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
    target.ivLicenseScan = null;
    target.llSpecial = null;
    target.rvSpecialImage = null;
    target.ivLogo = null;
  }
}
