/*
 * Binds the fifty-five view fields of the extended product form activity to widgets in its layout
 * and nulls them again on unbind. The constructor takes either an explicit root view or the
 * window's decor view. It resolves every ID with a required, type-checked lookup and writes the
 * result straight into the activity. The target reference is the only state held. It is set during
 * construction and cleared by unbind, which therefore works once per binding, and the activity
 * must not touch the bound fields before construction finishes or after unbind.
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

public class AddProductNewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, then null; unbind reads it to detect a repeated call.
   */
  private AddProductNewActivity target;

  @UiThread
  public AddProductNewActivity_ViewBinding(AddProductNewActivity target) {
    // The decor view contains the layout only after the activity has set its content view. Calling
    // this earlier makes the first lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProductNewActivity_ViewBinding(AddProductNewActivity target, View source) {
    // Stored before any lookup, though unbind cannot be reached if a later lookup throws, because
    // the binding object is then never returned.
    this.target = target;

    // Lookups are independent, so their order only decides which missing or mistyped view is
    // reported first. The field ll_line reads from the ID ll_line_top, so the two names differ and
    // must be kept in step by hand.
    target.ll_line = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'll_line'", PercentLinearLayout.class);
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    // Fields typed EditText, such as this one, the alias, special, rate, price, minimum scale,
    // plant and production inputs, need an EditText or subclass in the layout. A plain TextView at
    // one of these IDs makes the cast fail at bind time.
    target.mTvSkuName = Utils.findRequiredViewAsType(source, R.id.tv_sku_name, "field 'mTvSkuName'", EditText.class);
    target.mTvAliasName = Utils.findRequiredViewAsType(source, R.id.tv_alias_name, "field 'mTvAliasName'", EditText.class);
    target.mTvSpecial = Utils.findRequiredViewAsType(source, R.id.tv_special, "field 'mTvSpecial'", EditText.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mLlIvHeader = Utils.findRequiredViewAsType(source, R.id.ll_iv_header, "field 'mLlIvHeader'", LinearLayout.class);
    // The two image lists are bound only as RecyclerView instances. No adapter or layout manager
    // is set here, so the activity has to attach them itself.
    target.mRvUploadImage = Utils.findRequiredViewAsType(source, R.id.rv_upload_image, "field 'mRvUploadImage'", RecyclerView.class);
    target.mTvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'mTvQuality'", TextView.class);
    target.mLlTvQuality = Utils.findRequiredViewAsType(source, R.id.ll_tv_quality, "field 'mLlTvQuality'", LinearLayout.class);
    target.mRvUploadQuality = Utils.findRequiredViewAsType(source, R.id.rv_upload_quality, "field 'mRvUploadQuality'", RecyclerView.class);
    target.mTvBaseLocation = Utils.findRequiredViewAsType(source, R.id.tv_base_location, "field 'mTvBaseLocation'", TextView.class);
    // The location row binds both its text and a separate map image, so the activity can handle a
    // tap on either view independently.
    target.mIvMapLocation = Utils.findRequiredViewAsType(source, R.id.iv_map_location, "field 'mIvMapLocation'", ImageView.class);
    target.mLlBaseLocation = Utils.findRequiredViewAsType(source, R.id.ll_base_location, "field 'mLlBaseLocation'", LinearLayout.class);
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    target.mLlTvCategory = Utils.findRequiredViewAsType(source, R.id.ll_tv_category, "field 'mLlTvCategory'", LinearLayout.class);
    target.mTvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'mTvMark'", TextView.class);
    target.mTvAccountUnit = Utils.findRequiredViewAsType(source, R.id.tv_account_unit, "field 'mTvAccountUnit'", TextView.class);
    target.mTvAssistUnit = Utils.findRequiredViewAsType(source, R.id.tv_assist_unit, "field 'mTvAssistUnit'", TextView.class);
    target.mLlTvMark = Utils.findRequiredViewAsType(source, R.id.ll_tv_mark, "field 'mLlTvMark'", LinearLayout.class);
    // The two explanation icons are plain ImageView lookups. Whether they respond to taps depends
    // on listeners the activity adds, since no listener is set here.
    target.mIvAccountUnitExplain = Utils.findRequiredViewAsType(source, R.id.iv_account_unit_explain, "field 'mIvAccountUnitExplain'", ImageView.class);
    target.mIvAssistUnitExplain = Utils.findRequiredViewAsType(source, R.id.iv_assist_unit_explain, "field 'mIvAssistUnitExplain'", ImageView.class);
    target.mTvUnits = Utils.findRequiredViewAsType(source, R.id.tv_units, "field 'mTvUnits'", TextView.class);
    target.mLlTvUnits = Utils.findRequiredViewAsType(source, R.id.ll_tv_units, "field 'mLlTvUnits'", LinearLayout.class);
    target.mTvInputRate = Utils.findRequiredViewAsType(source, R.id.tv_input_rate, "field 'mTvInputRate'", EditText.class);
    target.mSettlementUnit = Utils.findRequiredViewAsType(source, R.id.settlement_unit, "field 'mSettlementUnit'", TextView.class);
    target.mIvUnitExchange = Utils.findRequiredViewAsType(source, R.id.iv_unit_exchange, "field 'mIvUnitExchange'", ImageView.class);
    target.mLlSettlementUnit = Utils.findRequiredViewAsType(source, R.id.ll_settlement_unit, "field 'mLlSettlementUnit'", LinearLayout.class);
    target.mTvInputPrice = Utils.findRequiredViewAsType(source, R.id.tv_input_price, "field 'mTvInputPrice'", EditText.class);
    target.mDefaultUnit = Utils.findRequiredViewAsType(source, R.id.default_unit, "field 'mDefaultUnit'", TextView.class);
    target.mTvDoubleCount = Utils.findRequiredViewAsType(source, R.id.tv_double_count, "field 'mTvDoubleCount'", TextView.class);
    // Several containers are typed as PercentLinearLayout from the network library rather than
    // LinearLayout. These are the double count, minimum quantity, unit exchange, output count, add
    // specification, issue input and bottom button rows. The layout must declare that class or a
    // subclass at each of these IDs, or the cast throws.
    target.mLlTvDoubleCount = Utils.findRequiredViewAsType(source, R.id.ll_tv_double_count, "field 'mLlTvDoubleCount'", PercentLinearLayout.class);
    target.mTvMinimumScale = Utils.findRequiredViewAsType(source, R.id.tv_minimum_scale, "field 'mTvMinimumScale'", EditText.class);
    target.mMinimumScaleUnit = Utils.findRequiredViewAsType(source, R.id.minimum_scale_unit, "field 'mMinimumScaleUnit'", TextView.class);
    target.mTvMinQuantityCount = Utils.findRequiredViewAsType(source, R.id.tv_min_quantity_count, "field 'mTvMinQuantityCount'", TextView.class);
    target.mLlTvMinQuantityCount = Utils.findRequiredViewAsType(source, R.id.ll_tv_min_quantity_count, "field 'mLlTvMinQuantityCount'", PercentLinearLayout.class);
    target.mLlUnitExchange = Utils.findRequiredViewAsType(source, R.id.ll_unit_exchange, "field 'mLlUnitExchange'", PercentLinearLayout.class);
    target.mTvInputPlant = Utils.findRequiredViewAsType(source, R.id.tv_input_plant, "field 'mTvInputPlant'", EditText.class);
    target.mTvScaleUnit = Utils.findRequiredViewAsType(source, R.id.tv_scale_unit, "field 'mTvScaleUnit'", TextView.class);
    target.mLlTvScaleUnit = Utils.findRequiredViewAsType(source, R.id.ll_tv_scale_unit, "field 'mLlTvScaleUnit'", LinearLayout.class);
    target.mTvInputProduction = Utils.findRequiredViewAsType(source, R.id.tv_input_production, "field 'mTvInputProduction'", EditText.class);
    target.mStockNumUnit = Utils.findRequiredViewAsType(source, R.id.stock_num_unit, "field 'mStockNumUnit'", TextView.class);
    target.mTvOutputCount = Utils.findRequiredViewAsType(source, R.id.tv_output_count, "field 'mTvOutputCount'", TextView.class);
    target.mLlTvOutputCount = Utils.findRequiredViewAsType(source, R.id.ll_tv_output_count, "field 'mLlTvOutputCount'", PercentLinearLayout.class);
    target.mTvProductType = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'mTvProductType'", TextView.class);
    target.mLlTvType = Utils.findRequiredViewAsType(source, R.id.ll_tv_type, "field 'mLlTvType'", LinearLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mLlProductType = Utils.findRequiredViewAsType(source, R.id.ll_product_type, "field 'mLlProductType'", LinearLayout.class);
    target.mTvSelectContact = Utils.findRequiredViewAsType(source, R.id.tv_select_contact, "field 'mTvSelectContact'", TextView.class);
    target.mLlSelectContact = Utils.findRequiredViewAsType(source, R.id.ll_select_contact, "field 'mLlSelectContact'", LinearLayout.class);
    target.mAddSpecification = Utils.findRequiredViewAsType(source, R.id.add_specification, "field 'mAddSpecification'", PercentLinearLayout.class);
    target.mIvIssueInput = Utils.findRequiredViewAsType(source, R.id.iv_issue_input, "field 'mIvIssueInput'", PercentLinearLayout.class);
    target.mTvPushBt = Utils.findRequiredViewAsType(source, R.id.tv_push_bt, "field 'mTvPushBt'", Button.class);
    target.mBbBt = Utils.findRequiredViewAsType(source, R.id.bb_bt, "field 'mBbBt'", PercentLinearLayout.class);
    // The scroll container is the support library's NestedScrollView, so the layout must use that
    // class at this ID and not a plain ScrollView.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
  }

  /**
   * Subclasses that override this must call super, or these fields would stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddProductNewActivity target = this.target;
    // Fails on a second call because the first one already nulled the reference. A caller that may
    // unbind twice has to track that itself.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared through the local copy so that the fields below can still be reached after the
    // member is reset.
    this.target = null;

    // Nulls exactly the fields the constructor assigned. A field added to the constructor needs a
    // matching line here, or the activity keeps holding that view after unbind.
    target.ll_line = null;
    target.mLlBarMenu = null;
    target.mTvSkuName = null;
    target.mTvAliasName = null;
    target.mTvSpecial = null;
    target.mIvHeader = null;
    target.mLlIvHeader = null;
    target.mRvUploadImage = null;
    target.mTvQuality = null;
    target.mLlTvQuality = null;
    target.mRvUploadQuality = null;
    target.mTvBaseLocation = null;
    target.mIvMapLocation = null;
    target.mLlBaseLocation = null;
    target.mTvCategory = null;
    target.mLlTvCategory = null;
    target.mTvMark = null;
    target.mTvAccountUnit = null;
    target.mTvAssistUnit = null;
    target.mLlTvMark = null;
    target.mIvAccountUnitExplain = null;
    target.mIvAssistUnitExplain = null;
    target.mTvUnits = null;
    target.mLlTvUnits = null;
    target.mTvInputRate = null;
    target.mSettlementUnit = null;
    target.mIvUnitExchange = null;
    target.mLlSettlementUnit = null;
    target.mTvInputPrice = null;
    target.mDefaultUnit = null;
    target.mTvDoubleCount = null;
    target.mLlTvDoubleCount = null;
    target.mTvMinimumScale = null;
    target.mMinimumScaleUnit = null;
    target.mTvMinQuantityCount = null;
    target.mLlTvMinQuantityCount = null;
    target.mLlUnitExchange = null;
    target.mTvInputPlant = null;
    target.mTvScaleUnit = null;
    target.mLlTvScaleUnit = null;
    target.mTvInputProduction = null;
    target.mStockNumUnit = null;
    target.mTvOutputCount = null;
    target.mLlTvOutputCount = null;
    target.mTvProductType = null;
    target.mLlTvType = null;
    target.mTvType = null;
    target.mLlProductType = null;
    target.mTvSelectContact = null;
    target.mLlSelectContact = null;
    target.mAddSpecification = null;
    target.mIvIssueInput = null;
    target.mTvPushBt = null;
    target.mBbBt = null;
    target.mScrollView = null;
  }
}
