/*
 * Connects the 34 @BindView fields of InfoReportDetailActivity to views in its layout and releases
 * them again. The constructor looks up each id under the given root, or under the window's decor
 * view when only the activity is passed, and unbind sets the same 34 fields back to null. A
 * binding can be released once; after that target is null and unbind throws IllegalStateException.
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
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.torroren.networklib.widget.supertextlayout.SuperButton;

/**
 * Holds the bound activity until unbind; a null target marks the binding as already released.
 */
public class InfoReportDetailActivity_ViewBinding implements Unbinder {
  private InfoReportDetailActivity target;

  @UiThread
  public InfoReportDetailActivity_ViewBinding(InfoReportDetailActivity target) {
    // Searching the decor view lets ids from anywhere in the window resolve, not only those inside
    // the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoReportDetailActivity_ViewBinding(InfoReportDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required: an absent id, or a view not of the given class, throws with the
    // quoted field name, so the layout and these classes must stay in step.
    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The class argument fixes the view type, not the field prefix: mEditInfoReport is read as a
    // TextView, while mTvName, mTvSkuName, mTvCategory, mTvInputPlant, mTvInputProduction and
    // mTvSpecial are read as EditText. Each activity field must be declared as that type or a
    // supertype for the assignment to compile.
    target.mEditInfoReport = Utils.findRequiredViewAsType(source, R.id.edit_info_report, "field 'mEditInfoReport'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", EditText.class);
    target.mTvSkuName = Utils.findRequiredViewAsType(source, R.id.tv_sku_name, "field 'mTvSkuName'", EditText.class);
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", EditText.class);
    target.mTvCatid = Utils.findRequiredViewAsType(source, R.id.tv_catid, "field 'mTvCatid'", TextView.class);
    target.mIvCatid = Utils.findRequiredViewAsType(source, R.id.iv_catid, "field 'mIvCatid'", ImageView.class);
    target.mTvInputPlant = Utils.findRequiredViewAsType(source, R.id.tv_input_plant, "field 'mTvInputPlant'", EditText.class);
    target.mTvScaleUnit = Utils.findRequiredViewAsType(source, R.id.tv_scale_unit, "field 'mTvScaleUnit'", TextView.class);
    target.mLlTvScaleUnit = Utils.findRequiredViewAsType(source, R.id.ll_tv_scale_unit, "field 'mLlTvScaleUnit'", LinearLayout.class);
    target.mTvInputProduction = Utils.findRequiredViewAsType(source, R.id.tv_input_production, "field 'mTvInputProduction'", EditText.class);
    target.mStockNumUnit = Utils.findRequiredViewAsType(source, R.id.stock_num_unit, "field 'mStockNumUnit'", TextView.class);
    target.mIvStockNumUnit = Utils.findRequiredViewAsType(source, R.id.iv_stock_num_unit, "field 'mIvStockNumUnit'", ImageView.class);
    target.mLlStockNumUnit = Utils.findRequiredViewAsType(source, R.id.ll_stock_num_unit, "field 'mLlStockNumUnit'", LinearLayout.class);
    target.mTvBarnd = Utils.findRequiredViewAsType(source, R.id.tv_barnd, "field 'mTvBarnd'", TextView.class);
    target.mIvBarnd = Utils.findRequiredViewAsType(source, R.id.iv_barnd, "field 'mIvBarnd'", ImageView.class);
    target.mLlBarnd = Utils.findRequiredViewAsType(source, R.id.ll_barnd, "field 'mLlBarnd'", LinearLayout.class);
    target.mTvBaseLocation = Utils.findRequiredViewAsType(source, R.id.tv_base_location, "field 'mTvBaseLocation'", TextView.class);
    target.mIvBase = Utils.findRequiredViewAsType(source, R.id.iv_base, "field 'mIvBase'", ImageView.class);
    target.mLlBaseLocation = Utils.findRequiredViewAsType(source, R.id.ll_base_location, "field 'mLlBaseLocation'", LinearLayout.class);
    target.mTvSpecial = Utils.findRequiredViewAsType(source, R.id.tv_special, "field 'mTvSpecial'", EditText.class);
    // product_Img and rv_upload_image are both RecyclerViews; this class only locates them and
    // attaches no adapter or layout manager.
    target.mProductImg = Utils.findRequiredViewAsType(source, R.id.product_Img, "field 'mProductImg'", RecyclerView.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mLlIvHeader = Utils.findRequiredViewAsType(source, R.id.ll_iv_header, "field 'mLlIvHeader'", LinearLayout.class);
    target.mRvUploadImage = Utils.findRequiredViewAsType(source, R.id.rv_upload_image, "field 'mRvUploadImage'", RecyclerView.class);
    // SuperButton and PercentLinearLayout are the networklib widget classes imported above, so the
    // layout must use those classes for these ids or the lookup throws.
    target.mTvPushBt = Utils.findRequiredViewAsType(source, R.id.tv_push_bt, "field 'mTvPushBt'", SuperButton.class);
    target.mBbBt = Utils.findRequiredViewAsType(source, R.id.bb_bt, "field 'mBbBt'", PercentLinearLayout.class);
    target.mEtSubsidyReason = Utils.findRequiredViewAsType(source, R.id.et_subsidy_reason, "field 'mEtSubsidyReason'", EditText.class);
    target.mBtnDisagree = Utils.findRequiredViewAsType(source, R.id.btn_disagree, "field 'mBtnDisagree'", Button.class);
    target.mBtnAgree = Utils.findRequiredViewAsType(source, R.id.btn_agree, "field 'mBtnAgree'", Button.class);
    target.mLlReview = Utils.findRequiredViewAsType(source, R.id.ll_review, "field 'mLlReview'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoReportDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second unbind fail at the check above
    // instead of nulling the fields again.
    this.target = null;

    // Every field assigned in the constructor is nulled here so the activity keeps no view
    // references after release; a new binding needs both a lookup above and a matching null here.
    target.mLlLineTop = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEditInfoReport = null;
    target.mTvName = null;
    target.mTvSkuName = null;
    target.mTvCategory = null;
    target.mTvCatid = null;
    target.mIvCatid = null;
    target.mTvInputPlant = null;
    target.mTvScaleUnit = null;
    target.mLlTvScaleUnit = null;
    target.mTvInputProduction = null;
    target.mStockNumUnit = null;
    target.mIvStockNumUnit = null;
    target.mLlStockNumUnit = null;
    target.mTvBarnd = null;
    target.mIvBarnd = null;
    target.mLlBarnd = null;
    target.mTvBaseLocation = null;
    target.mIvBase = null;
    target.mLlBaseLocation = null;
    target.mTvSpecial = null;
    target.mProductImg = null;
    target.mIvHeader = null;
    target.mLlIvHeader = null;
    target.mRvUploadImage = null;
    target.mTvPushBt = null;
    target.mBbBt = null;
    target.mEtSubsidyReason = null;
    target.mBtnDisagree = null;
    target.mBtnAgree = null;
    target.mLlReview = null;
    target.mScrollView = null;
  }
}
