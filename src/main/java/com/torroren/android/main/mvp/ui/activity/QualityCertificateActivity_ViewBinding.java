/*
 * Connects thirty views of the quality certificate layout to fields of a
 * QualityCertificateActivity and later releases them, following ButterKnife's Unbinder contract.
 * The IDs repeat one block for each of green food, organic food, geographical indication food and
 * EU standards. Each block is bound as a TextView, an ImageView, an upload ImageView, a
 * RecyclerView and a LinearLayout. A final other-certificate block has an EditText in place of the
 * TextView and no plain ImageView. The constructor fills every field in one pass, unbind() nulls
 * them, and only the first unbind() call succeeds.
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

public class QualityCertificateActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); it is null afterwards, which is how a repeated unbind() is detected.
   */
  private QualityCertificateActivity target;

  @UiThread
  public QualityCertificateActivity_ViewBinding(QualityCertificateActivity target) {
    // Searches the whole window through its decor view, so call this only after the activity's
    // content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualityCertificateActivity_ViewBinding(QualityCertificateActivity target, View source) {
    // Saved for unbind(); every lookup below assigns directly to a field of the activity.
    this.target = target;

    // findRequiredViewAsType looks up the ID under source and casts the result. A missing view or
    // a type mismatch raises IllegalStateException with the quoted description, ending the
    // constructor with the later fields still unset.
    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    // Example: the green food block spans tv_green_food, iv_green_food, iv_green_food_upload,
    // rv_green_food_upload and ll_green_food_upload, five views. The next three blocks follow the
    // same five-ID pattern, so twenty views are bound here after the three header views.
    target.mTvGreenFood = Utils.findRequiredViewAsType(source, R.id.tv_green_food, "field 'mTvGreenFood'", TextView.class);
    target.mIvGreenFood = Utils.findRequiredViewAsType(source, R.id.iv_green_food, "field 'mIvGreenFood'", ImageView.class);
    target.mIvGreenFoodUpload = Utils.findRequiredViewAsType(source, R.id.iv_green_food_upload, "field 'mIvGreenFoodUpload'", ImageView.class);
    target.mRvGreenFoodUpload = Utils.findRequiredViewAsType(source, R.id.rv_green_food_upload, "field 'mRvGreenFoodUpload'", RecyclerView.class);
    target.mLlGreenFoodUpload = Utils.findRequiredViewAsType(source, R.id.ll_green_food_upload, "field 'mLlGreenFoodUpload'", LinearLayout.class);
    target.mTvOrganicFood = Utils.findRequiredViewAsType(source, R.id.tv_organic_food, "field 'mTvOrganicFood'", TextView.class);
    target.mIvOrganicFood = Utils.findRequiredViewAsType(source, R.id.iv_organic_food, "field 'mIvOrganicFood'", ImageView.class);
    target.mIvOrganicFoodUpload = Utils.findRequiredViewAsType(source, R.id.iv_organic_food_upload, "field 'mIvOrganicFoodUpload'", ImageView.class);
    target.mRvOrganicFoodUpload = Utils.findRequiredViewAsType(source, R.id.rv_organic_food_upload, "field 'mRvOrganicFoodUpload'", RecyclerView.class);
    target.mLlOrganicFoodUpload = Utils.findRequiredViewAsType(source, R.id.ll_organic_food_upload, "field 'mLlOrganicFoodUpload'", LinearLayout.class);
    // Same five-view pattern as the blocks above, with the geographical_indication_food stem in
    // every ID and field name.
    target.mTvGeographicalIndicationFood = Utils.findRequiredViewAsType(source, R.id.tv_geographical_indication_food, "field 'mTvGeographicalIndicationFood'", TextView.class);
    target.mIvGeographicalIndicationFood = Utils.findRequiredViewAsType(source, R.id.iv_geographical_indication_food, "field 'mIvGeographicalIndicationFood'", ImageView.class);
    target.mIvGeographicalIndicationFoodUpload = Utils.findRequiredViewAsType(source, R.id.iv_geographical_indication_food_upload, "field 'mIvGeographicalIndicationFoodUpload'", ImageView.class);
    target.mRvGeographicalIndicationFoodUpload = Utils.findRequiredViewAsType(source, R.id.rv_geographical_indication_food_upload, "field 'mRvGeographicalIndicationFoodUpload'", RecyclerView.class);
    target.mLlGeographicalIndicationFoodUpload = Utils.findRequiredViewAsType(source, R.id.ll_geographical_indication_food_upload, "field 'mLlGeographicalIndicationFoodUpload'", LinearLayout.class);
    target.mTvEuStandards = Utils.findRequiredViewAsType(source, R.id.tv_eu_standards, "field 'mTvEuStandards'", TextView.class);
    target.mIvEuStandards = Utils.findRequiredViewAsType(source, R.id.iv_eu_standards, "field 'mIvEuStandards'", ImageView.class);
    target.mIvEuStandardsUpload = Utils.findRequiredViewAsType(source, R.id.iv_eu_standards_upload, "field 'mIvEuStandardsUpload'", ImageView.class);
    target.mRvEuStandardsUpload = Utils.findRequiredViewAsType(source, R.id.rv_eu_standards_upload, "field 'mRvEuStandardsUpload'", RecyclerView.class);
    target.mLlEuStandardsUpload = Utils.findRequiredViewAsType(source, R.id.ll_eu_standards_upload, "field 'mLlEuStandardsUpload'", LinearLayout.class);
    // This block binds four views, not five: tv_other_certificate must be an EditText rather than
    // a TextView, and there is no iv_other_certificate lookup. Code that loops over the blocks as
    // identical groups would not fit this one.
    target.mTvOtherCertificate = Utils.findRequiredViewAsType(source, R.id.tv_other_certificate, "field 'mTvOtherCertificate'", EditText.class);
    target.mIvOtherCertificateUpload = Utils.findRequiredViewAsType(source, R.id.iv_other_certificate_upload, "field 'mIvOtherCertificateUpload'", ImageView.class);
    target.mRvOtherCertificateUpload = Utils.findRequiredViewAsType(source, R.id.rv_other_certificate_upload, "field 'mRvOtherCertificateUpload'", RecyclerView.class);
    target.mLlOtherCertificateUpload = Utils.findRequiredViewAsType(source, R.id.ll_other_certificate_upload, "field 'mLlOtherCertificateUpload'", LinearLayout.class);
    // mTvEnsure must be a Button in the layout, not a plain TextView, for this cast to pass.
    target.mTvEnsure = Utils.findRequiredViewAsType(source, R.id.tv_ensure, "field 'mTvEnsure'", Button.class);
    target.mBbBt = Utils.findRequiredViewAsType(source, R.id.bb_bt, "field 'mBbBt'", PercentLinearLayout.class);
    // Last lookup: with it, thirty fields are set, matching the thirty assignments in unbind().
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityCertificateActivity target = this.target;
    // A second call finds target null and throws here, so each binding instance must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields in the order they were bound. Keep the two lists aligned when a view is
    // added or removed, or the activity keeps a view reference after unbinding.
    target.mLlLineTop = null;
    target.mLlBarMenu = null;
    target.mTvTips = null;
    target.mTvGreenFood = null;
    target.mIvGreenFood = null;
    target.mIvGreenFoodUpload = null;
    target.mRvGreenFoodUpload = null;
    target.mLlGreenFoodUpload = null;
    target.mTvOrganicFood = null;
    target.mIvOrganicFood = null;
    target.mIvOrganicFoodUpload = null;
    target.mRvOrganicFoodUpload = null;
    target.mLlOrganicFoodUpload = null;
    target.mTvGeographicalIndicationFood = null;
    target.mIvGeographicalIndicationFood = null;
    target.mIvGeographicalIndicationFoodUpload = null;
    target.mRvGeographicalIndicationFoodUpload = null;
    target.mLlGeographicalIndicationFoodUpload = null;
    target.mTvEuStandards = null;
    target.mIvEuStandards = null;
    target.mIvEuStandardsUpload = null;
    target.mRvEuStandardsUpload = null;
    target.mLlEuStandardsUpload = null;
    target.mTvOtherCertificate = null;
    target.mIvOtherCertificateUpload = null;
    target.mRvOtherCertificateUpload = null;
    target.mLlOtherCertificateUpload = null;
    target.mTvEnsure = null;
    target.mBbBt = null;
    target.mScrollView = null;
  }
}
