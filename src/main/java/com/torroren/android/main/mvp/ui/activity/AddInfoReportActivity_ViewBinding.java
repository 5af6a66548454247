/*
 * Connects the activity's view fields to the widgets of its inflated layout and later clears them
 * again. The constructor pair looks up each widget by resource ID inside a root view, checks it
 * against the field's declared type and stores it directly in the activity's fields, so those
 * fields cannot be private. The only state kept here is the target reference, which records
 * whether the bindings are live. Unbind can be called once after binding, and it nulls every field
 * the constructor set.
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

public class AddInfoReportActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. The constructor sets it and unbind resets it to null,
   * so a null value means the bindings were already released.
   */
  private AddInfoReportActivity target;

  @UiThread
  public AddInfoReportActivity_ViewBinding(AddInfoReportActivity target) {
    // Binds against the window's decor view, so the activity must already have set its content
    // view. Otherwise the lookups find nothing and the first required one throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddInfoReportActivity_ViewBinding(AddInfoReportActivity target, View source) {
    this.target = target;

    // Each lookup searches the subtree under source for the ID and casts the view to the given
    // class. If the view is absent or of another type, the library throws an IllegalStateException
    // whose message includes the quoted field description, and any fields assigned before that
    // point stay set. The field ll_line reads from the ID ll_line_top rather than an ID of the
    // same name, so renaming either side means updating this call.
    target.ll_line = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'll_line'", PercentLinearLayout.class);
    target.llBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'llBarMenu'", CustomNavigatorBar.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", EditText.class);
    target.mTvSkuName = Utils.findRequiredViewAsType(source, R.id.tv_sku_name, "field 'mTvSkuName'", EditText.class);
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    target.mLlTvCategory = Utils.findRequiredViewAsType(source, R.id.ll_tv_category, "field 'mLlTvCategory'", LinearLayout.class);
    target.mTvCatid = Utils.findRequiredViewAsType(source, R.id.tv_catid, "field 'mTvCatid'", TextView.class);
    target.mLlTvCatid = Utils.findRequiredViewAsType(source, R.id.ll_tv_catid, "field 'mLlTvCatid'", LinearLayout.class);
    target.mTvProductType = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'mTvProductType'", TextView.class);
    target.mLlProductType = Utils.findRequiredViewAsType(source, R.id.ll_product_type, "field 'mLlProductType'", LinearLayout.class);
    target.mTvInputPlant = Utils.findRequiredViewAsType(source, R.id.tv_input_plant, "field 'mTvInputPlant'", EditText.class);
    target.mTvInputProduction = Utils.findRequiredViewAsType(source, R.id.tv_input_production, "field 'mTvInputProduction'", EditText.class);
    target.mStockNumUnit = Utils.findRequiredViewAsType(source, R.id.stock_num_unit, "field 'mStockNumUnit'", TextView.class);
    target.mLlStockNumUnit = Utils.findRequiredViewAsType(source, R.id.ll_stock_num_unit, "field 'mLlStockNumUnit'", LinearLayout.class);
    target.mTvBarnd = Utils.findRequiredViewAsType(source, R.id.tv_barnd, "field 'mTvBarnd'", TextView.class);
    target.mLlTvBarnd = Utils.findRequiredViewAsType(source, R.id.ll_tv_barnd, "field 'mLlTvBarnd'", LinearLayout.class);
    target.mTvBaseLocation = Utils.findRequiredViewAsType(source, R.id.tv_base_location, "field 'mTvBaseLocation'", TextView.class);
    target.mLlBaseLocation = Utils.findRequiredViewAsType(source, R.id.ll_base_location, "field 'mLlBaseLocation'", LinearLayout.class);
    target.mTvSpecial = Utils.findRequiredViewAsType(source, R.id.tv_special, "field 'mTvSpecial'", EditText.class);
    target.mTvScaleUnit = Utils.findRequiredViewAsType(source, R.id.tv_scale_unit, "field 'mTvScaleUnit'", TextView.class);
    target.mLlTvScaleUnit = Utils.findRequiredViewAsType(source, R.id.ll_tv_scale_unit, "field 'mLlTvScaleUnit'", LinearLayout.class);
    // The header image and its surrounding container are bound separately, so the image view and
    // its row can each be reached on their own.
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mLlIvHeader = Utils.findRequiredViewAsType(source, R.id.ll_iv_header, "field 'mLlIvHeader'", LinearLayout.class);
    target.mTvPushBt = Utils.findRequiredViewAsType(source, R.id.tv_push_bt, "field 'mTvPushBt'", Button.class);
    target.mRvUploadImage = Utils.findRequiredViewAsType(source, R.id.rv_upload_image, "field 'mRvUploadImage'", RecyclerView.class);
    target.mBbBt = Utils.findRequiredViewAsType(source, R.id.bb_bt, "field 'mBbBt'", PercentLinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
  }

  /**
   * Subclasses that override this must call super so that the fields listed here are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the member be cleared first while the fields are still reached through
    // it.
    AddInfoReportActivity target = this.target;
    // A second call finds the reference already cleared and fails here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments every view field bound above is null. Activity code that touches
    // them after unbind gets a NullPointerException rather than a detached view.
    target.ll_line = null;
    target.llBarMenu = null;
    target.mTvName = null;
    target.mTvSkuName = null;
    target.mTvCategory = null;
    target.mLlTvCategory = null;
    target.mTvCatid = null;
    target.mLlTvCatid = null;
    target.mTvProductType = null;
    target.mLlProductType = null;
    target.mTvInputPlant = null;
    target.mTvInputProduction = null;
    target.mStockNumUnit = null;
    target.mLlStockNumUnit = null;
    target.mTvBarnd = null;
    target.mLlTvBarnd = null;
    target.mTvBaseLocation = null;
    target.mLlBaseLocation = null;
    target.mTvSpecial = null;
    target.mTvScaleUnit = null;
    target.mLlTvScaleUnit = null;
    target.mIvHeader = null;
    target.mLlIvHeader = null;
    target.mTvPushBt = null;
    target.mRvUploadImage = null;
    target.mBbBt = null;
    target.mScrollView = null;
  }
}
