/*
 * Binds the requirement form's views into RequirementActivity fields and clears them again, using
 * Butter Knife's lookup helpers. The constructor searches a root view for twenty-nine ids, casts
 * each view to the class given and writes it into the activity. The single-argument form searches
 * the window's decor view instead. unbind() is one-shot: it forgets the activity and sets each
 * bound field back to null.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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

public class RequirementActivity_ViewBinding implements Unbinder {
  /**
   * Kept only for unbind(); it becoming null is what marks the bindings as cleared.
   */
  private RequirementActivity target;

  @UiThread
  public RequirementActivity_ViewBinding(RequirementActivity target) {
    // Requires the activity's content layout to be in place, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequirementActivity_ViewBinding(RequirementActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, naming the quoted field in
    // the message. The fields are written directly, so they must be accessible from this package.
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    // Despite its prefix, mTvName is bound as an EditText, so the layout view and the field type
    // must both allow that; mTvInputPrice, mTvMinimumScale and mTvSpecial are EditText too.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", EditText.class);
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    target.mLlTvCategory = Utils.findRequiredViewAsType(source, R.id.ll_tv_category, "field 'mLlTvCategory'", LinearLayout.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mLlIvHeader = Utils.findRequiredViewAsType(source, R.id.ll_iv_header, "field 'mLlIvHeader'", LinearLayout.class);
    // The image upload list is a RecyclerView; binding only stores it and does not give it an
    // adapter or layout manager.
    target.mRvUploadImage = Utils.findRequiredViewAsType(source, R.id.rv_upload_image, "field 'mRvUploadImage'", RecyclerView.class);
    target.mTvBaseLocation = Utils.findRequiredViewAsType(source, R.id.tv_base_location, "field 'mTvBaseLocation'", TextView.class);
    target.mIvMapLocation = Utils.findRequiredViewAsType(source, R.id.iv_map_location, "field 'mIvMapLocation'", ImageView.class);
    target.mLlBaseLocation = Utils.findRequiredViewAsType(source, R.id.ll_base_location, "field 'mLlBaseLocation'", LinearLayout.class);
    target.mTvInputPrice = Utils.findRequiredViewAsType(source, R.id.tv_input_price, "field 'mTvInputPrice'", EditText.class);
    target.mDefaultUnit = Utils.findRequiredViewAsType(source, R.id.default_unit, "field 'mDefaultUnit'", TextView.class);
    target.mTvMinimumScale = Utils.findRequiredViewAsType(source, R.id.tv_minimum_scale, "field 'mTvMinimumScale'", EditText.class);
    target.mMinimumScaleUnit = Utils.findRequiredViewAsType(source, R.id.minimum_scale_unit, "field 'mMinimumScaleUnit'", TextView.class);
    target.mTvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'mTvQuality'", TextView.class);
    target.mLlTvQuality = Utils.findRequiredViewAsType(source, R.id.ll_tv_quality, "field 'mLlTvQuality'", LinearLayout.class);
    target.mEtQuality = Utils.findRequiredViewAsType(source, R.id.et_quality, "field 'mEtQuality'", EditText.class);
    target.mTvUnits = Utils.findRequiredViewAsType(source, R.id.tv_units, "field 'mTvUnits'", TextView.class);
    target.mLlTvUnits = Utils.findRequiredViewAsType(source, R.id.ll_tv_units, "field 'mLlTvUnits'", LinearLayout.class);
    target.mTvSelectContact = Utils.findRequiredViewAsType(source, R.id.tv_select_contact, "field 'mTvSelectContact'", TextView.class);
    target.mLlSelectContact = Utils.findRequiredViewAsType(source, R.id.ll_select_contact, "field 'mLlSelectContact'", LinearLayout.class);
    target.mTvReceivedAddress = Utils.findRequiredViewAsType(source, R.id.tv_received_address, "field 'mTvReceivedAddress'", TextView.class);
    target.mLlReceivedAddress = Utils.findRequiredViewAsType(source, R.id.ll_received_address, "field 'mLlReceivedAddress'", LinearLayout.class);
    target.mTvSpecial = Utils.findRequiredViewAsType(source, R.id.tv_special, "field 'mTvSpecial'", EditText.class);
    // mAddSpecification, mIvIssueInput and mBbBt are looked up as PercentLinearLayout, so
    // mIvIssueInput holds a layout rather than an image view.
    target.mAddSpecification = Utils.findRequiredViewAsType(source, R.id.add_specification, "field 'mAddSpecification'", PercentLinearLayout.class);
    target.mIvIssueInput = Utils.findRequiredViewAsType(source, R.id.iv_issue_input, "field 'mIvIssueInput'", PercentLinearLayout.class);
    target.mTvPushBt = Utils.findRequiredViewAsType(source, R.id.tv_push_bt, "field 'mTvPushBt'", Button.class);
    target.mBbBt = Utils.findRequiredViewAsType(source, R.id.bb_bt, "field 'mBbBt'", PercentLinearLayout.class);
    // The form's scroll container is a support NestedScrollView, so the layout must use that class
    // or a subclass.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequirementActivity target = this.target;
    // The local copy is taken first so the check and the clearing use the same reference; a second
    // call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Follows the constructor's order, nulling each of the twenty-nine fields so the activity no
    // longer holds views from the old layout.
    target.mLlBarMenu = null;
    target.mTvName = null;
    target.mTvCategory = null;
    target.mLlTvCategory = null;
    target.mIvHeader = null;
    target.mLlIvHeader = null;
    target.mRvUploadImage = null;
    target.mTvBaseLocation = null;
    target.mIvMapLocation = null;
    target.mLlBaseLocation = null;
    target.mTvInputPrice = null;
    target.mDefaultUnit = null;
    target.mTvMinimumScale = null;
    target.mMinimumScaleUnit = null;
    target.mTvQuality = null;
    target.mLlTvQuality = null;
    target.mEtQuality = null;
    target.mTvUnits = null;
    target.mLlTvUnits = null;
    target.mTvSelectContact = null;
    target.mLlSelectContact = null;
    target.mTvReceivedAddress = null;
    target.mLlReceivedAddress = null;
    target.mTvSpecial = null;
    target.mAddSpecification = null;
    target.mIvIssueInput = null;
    target.mTvPushBt = null;
    target.mBbBt = null;
    target.mScrollView = null;
  }
}
