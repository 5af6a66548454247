/*
 * Binds the views of an add-product screen layout to fields of AddRetailProductActivity, then
 * releases them again. A constructor finds each view by resource id under a root view, checks its
 * type, and stores it in the matching activity field. unbind() later sets those same fields back
 * to null and drops the link to the activity. Construct the binding once, after the layout is
 * inflated, and call unbind() once; a second unbind() call throws.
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

/**
 * Unbinder lets the owner release every binding through one call without knowing the field list;
 * the only state kept is the target reference.
 */
public class AddRetailProductActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null as the sign that the bindings
   * were already cleared.
   */
  private AddRetailProductActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set. If it is not, the first required lookup fails and construction throws.
   */
  @UiThread
  public AddRetailProductActivity_ViewBinding(AddRetailProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call searches source for the id and throws IllegalStateException
   * if the view is absent or not of the given class. The quoted field description is passed so the
   * error names the field that failed. Lookups run in order, so one missing view stops all later
   * assignments.
   */
  @UiThread
  public AddRetailProductActivity_ViewBinding(AddRetailProductActivity target, View source) {
    // Assigned before any lookup, so if a lookup throws partway, the fields bound so far stay set
    // and target is already non-null.
    this.target = target;

    // The class argument is checked against the real view, so a layout change to another widget
    // type breaks binding here at runtime, not at compile time.
    target.ll_line_top = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'll_line_top'", PercentLinearLayout.class);
    target.llBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'llBarMenu'", CustomNavigatorBar.class);
    // The sku name, alias and special fields are bound as EditText, so the layout must use
    // EditText or a subclass for these ids.
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tv_sku_name, "field 'tvSkuName'", EditText.class);
    target.tvAliasName = Utils.findRequiredViewAsType(source, R.id.tv_alias_name, "field 'tvAliasName'", EditText.class);
    target.tvSpecial = Utils.findRequiredViewAsType(source, R.id.tv_special, "field 'tvSpecial'", EditText.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.llIvHeader = Utils.findRequiredViewAsType(source, R.id.ll_iv_header, "field 'llIvHeader'", LinearLayout.class);
    // Only the RecyclerView reference is stored; no adapter or layout manager is attached by this
    // binding.
    target.rvUploadImage = Utils.findRequiredViewAsType(source, R.id.rv_upload_image, "field 'rvUploadImage'", RecyclerView.class);
    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'tvQuality'", TextView.class);
    target.llTvQuality = Utils.findRequiredViewAsType(source, R.id.ll_tv_quality, "field 'llTvQuality'", LinearLayout.class);
    // Bound the same way as rvUploadImage; each upload list has its own id and field.
    target.rvUploadQuality = Utils.findRequiredViewAsType(source, R.id.rv_upload_quality, "field 'rvUploadQuality'", RecyclerView.class);
    target.tvBaseLocation = Utils.findRequiredViewAsType(source, R.id.tv_base_location, "field 'tvBaseLocation'", TextView.class);
    target.ivMapLocation = Utils.findRequiredViewAsType(source, R.id.iv_map_location, "field 'ivMapLocation'", ImageView.class);
    target.llBaseLocation = Utils.findRequiredViewAsType(source, R.id.ll_base_location, "field 'llBaseLocation'", LinearLayout.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.llTvCategory = Utils.findRequiredViewAsType(source, R.id.ll_tv_category, "field 'llTvCategory'", LinearLayout.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    target.llTvMark = Utils.findRequiredViewAsType(source, R.id.ll_tv_mark, "field 'llTvMark'", LinearLayout.class);
    target.tvAccountUnit = Utils.findRequiredViewAsType(source, R.id.tv_account_unit, "field 'tvAccountUnit'", TextView.class);
    target.ivAccountUnitExplain = Utils.findRequiredViewAsType(source, R.id.iv_account_unit_explain, "field 'ivAccountUnitExplain'", ImageView.class);
    target.tvAssistUnit = Utils.findRequiredViewAsType(source, R.id.tv_assist_unit, "field 'tvAssistUnit'", TextView.class);
    target.ivAssistUnitExplain = Utils.findRequiredViewAsType(source, R.id.iv_assist_unit_explain, "field 'ivAssistUnitExplain'", ImageView.class);
    target.tvUnits = Utils.findRequiredViewAsType(source, R.id.tv_units, "field 'tvUnits'", TextView.class);
    target.llTvUnits = Utils.findRequiredViewAsType(source, R.id.ll_tv_units, "field 'llTvUnits'", LinearLayout.class);
    // The rate, price, minimum scale, plant and production inputs are EditText fields. The unit
    // and count labels beside them are plain TextViews.
    target.tvInputRate = Utils.findRequiredViewAsType(source, R.id.tv_input_rate, "field 'tvInputRate'", EditText.class);
    target.settlementUnit = Utils.findRequiredViewAsType(source, R.id.settlement_unit, "field 'settlementUnit'", TextView.class);
    target.llSettlementUnit = Utils.findRequiredViewAsType(source, R.id.ll_settlement_unit, "field 'llSettlementUnit'", LinearLayout.class);
    target.ivUnitExchange = Utils.findRequiredViewAsType(source, R.id.iv_unit_exchange, "field 'ivUnitExchange'", ImageView.class);
    // Some row containers are PercentLinearLayout and others LinearLayout. The class passed must
    // match the layout for each id, not a shared base type.
    target.llUnitExchange = Utils.findRequiredViewAsType(source, R.id.ll_unit_exchange, "field 'llUnitExchange'", PercentLinearLayout.class);
    target.tvInputPrice = Utils.findRequiredViewAsType(source, R.id.tv_input_price, "field 'tvInputPrice'", EditText.class);
    target.defaultUnit = Utils.findRequiredViewAsType(source, R.id.default_unit, "field 'defaultUnit'", TextView.class);
    target.tvDoubleCount = Utils.findRequiredViewAsType(source, R.id.tv_double_count, "field 'tvDoubleCount'", TextView.class);
    target.llTvDoubleCount = Utils.findRequiredViewAsType(source, R.id.ll_tv_double_count, "field 'llTvDoubleCount'", PercentLinearLayout.class);
    target.tvMinimumScale = Utils.findRequiredViewAsType(source, R.id.tv_minimum_scale, "field 'tvMinimumScale'", EditText.class);
    target.minimumScaleUnit = Utils.findRequiredViewAsType(source, R.id.minimum_scale_unit, "field 'minimumScaleUnit'", TextView.class);
    target.tvMinQuantityCount = Utils.findRequiredViewAsType(source, R.id.tv_min_quantity_count, "field 'tvMinQuantityCount'", TextView.class);
    target.llTvMinQuantityCount = Utils.findRequiredViewAsType(source, R.id.ll_tv_min_quantity_count, "field 'llTvMinQuantityCount'", PercentLinearLayout.class);
    target.tvInputPlant = Utils.findRequiredViewAsType(source, R.id.tv_input_plant, "field 'tvInputPlant'", EditText.class);
    target.tvScaleUnit = Utils.findRequiredViewAsType(source, R.id.tv_scale_unit, "field 'tvScaleUnit'", TextView.class);
    target.llTvScaleUnit = Utils.findRequiredViewAsType(source, R.id.ll_tv_scale_unit, "field 'llTvScaleUnit'", LinearLayout.class);
    target.tvInputProduction = Utils.findRequiredViewAsType(source, R.id.tv_input_production, "field 'tvInputProduction'", EditText.class);
    target.stockNumUnit = Utils.findRequiredViewAsType(source, R.id.stock_num_unit, "field 'stockNumUnit'", TextView.class);
    target.tvOutputCount = Utils.findRequiredViewAsType(source, R.id.tv_output_count, "field 'tvOutputCount'", TextView.class);
    target.llTvOutputCount = Utils.findRequiredViewAsType(source, R.id.ll_tv_output_count, "field 'llTvOutputCount'", PercentLinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.llTvType = Utils.findRequiredViewAsType(source, R.id.ll_tv_type, "field 'llTvType'", LinearLayout.class);
    target.tvProductType = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'tvProductType'", TextView.class);
    target.llProductType = Utils.findRequiredViewAsType(source, R.id.ll_product_type, "field 'llProductType'", LinearLayout.class);
    // The yes and no options are separate icon and row pairs with four distinct ids. This binding
    // sets no link or exclusive state between them.
    target.ivPoorYes = Utils.findRequiredViewAsType(source, R.id.iv_poor_yes, "field 'ivPoorYes'", ImageView.class);
    target.llPoorYes = Utils.findRequiredViewAsType(source, R.id.ll_poor_yes, "field 'llPoorYes'", LinearLayout.class);
    target.ivPoorNo = Utils.findRequiredViewAsType(source, R.id.iv_poor_no, "field 'ivPoorNo'", ImageView.class);
    target.llPoorNo = Utils.findRequiredViewAsType(source, R.id.ll_poor_no, "field 'llPoorNo'", LinearLayout.class);
    target.tvPoorType = Utils.findRequiredViewAsType(source, R.id.tv_poor_type, "field 'tvPoorType'", TextView.class);
    target.llPoorType = Utils.findRequiredViewAsType(source, R.id.ll_poor_type, "field 'llPoorType'", LinearLayout.class);
    // The parent rows for poor type and poor people are bound apart from their inner rows, so a
    // whole group and its content can be reached separately.
    target.llPoorTypeParent = Utils.findRequiredViewAsType(source, R.id.ll_poor_type_parent, "field 'llPoorTypeParent'", PercentLinearLayout.class);
    target.tvChooseTitle = Utils.findRequiredViewAsType(source, R.id.tv_choose_title, "field 'tvChooseTitle'", TextView.class);
    target.tvPoorPeople = Utils.findRequiredViewAsType(source, R.id.tv_poor_people, "field 'tvPoorPeople'", TextView.class);
    target.llPoorPeople = Utils.findRequiredViewAsType(source, R.id.ll_poor_people, "field 'llPoorPeople'", LinearLayout.class);
    target.llPoorPeopleParent = Utils.findRequiredViewAsType(source, R.id.ll_poor_people_parent, "field 'llPoorPeopleParent'", PercentLinearLayout.class);
    target.tvSelectContact = Utils.findRequiredViewAsType(source, R.id.tv_select_contact, "field 'tvSelectContact'", TextView.class);
    target.ivProve = Utils.findRequiredViewAsType(source, R.id.iv_prove, "field 'ivProve'", ImageView.class);
    target.rvProveImage = Utils.findRequiredViewAsType(source, R.id.rv_prove_image, "field 'rvProveImage'", RecyclerView.class);
    target.llSelectContact = Utils.findRequiredViewAsType(source, R.id.ll_select_contact, "field 'llSelectContact'", LinearLayout.class);
    target.addSpecification = Utils.findRequiredViewAsType(source, R.id.add_specification, "field 'addSpecification'", PercentLinearLayout.class);
    // Despite the iv prefix, this id is checked as PercentLinearLayout, so the view in the layout
    // must be that class.
    target.ivIssueInput = Utils.findRequiredViewAsType(source, R.id.iv_issue_input, "field 'ivIssueInput'", PercentLinearLayout.class);
    // The only field bound as Button; the type check accepts Button or a subclass.
    target.tvPushBt = Utils.findRequiredViewAsType(source, R.id.tv_push_bt, "field 'tvPushBt'", Button.class);
    target.bbBt = Utils.findRequiredViewAsType(source, R.id.bb_bt, "field 'bbBt'", PercentLinearLayout.class);
    // The resource id here is written scrollView, unlike the snake_case ids around it, and must
    // match the layout exactly.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ivFoodLicense = Utils.findRequiredViewAsType(source, R.id.iv_food_license, "field 'ivFoodLicense'", ImageView.class);
    target.llFoodLicense = Utils.findRequiredViewAsType(source, R.id.ll_food_license, "field 'llFoodLicense'", LinearLayout.class);
    // Last lookup; every field bound in this constructor has a matching null assignment in
    // unbind().
    target.rvFoodLicense = Utils.findRequiredViewAsType(source, R.id.rv_food_license, "field 'rvFoodLicense'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the fields can still be cleared through it after this.target is set to
    // null.
    AddRetailProductActivity target = this.target;
    // A second unbind() call finds target null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call fails at the check above even if clearing below
    // were interrupted.
    this.target = null;

    // After unbind() each bound field reads null, so activity code that runs later must not assume
    // these views are still present.
    target.ll_line_top = null;
    target.llBarMenu = null;
    target.tvSkuName = null;
    target.tvAliasName = null;
    target.tvSpecial = null;
    target.ivHeader = null;
    target.llIvHeader = null;
    target.rvUploadImage = null;
    target.tvQuality = null;
    target.llTvQuality = null;
    target.rvUploadQuality = null;
    target.tvBaseLocation = null;
    target.ivMapLocation = null;
    target.llBaseLocation = null;
    target.tvCategory = null;
    target.llTvCategory = null;
    target.tvMark = null;
    target.llTvMark = null;
    target.tvAccountUnit = null;
    target.ivAccountUnitExplain = null;
    target.tvAssistUnit = null;
    target.ivAssistUnitExplain = null;
    target.tvUnits = null;
    target.llTvUnits = null;
    target.tvInputRate = null;
    target.settlementUnit = null;
    target.llSettlementUnit = null;
    target.ivUnitExchange = null;
    target.llUnitExchange = null;
    target.tvInputPrice = null;
    target.defaultUnit = null;
    target.tvDoubleCount = null;
    target.llTvDoubleCount = null;
    target.tvMinimumScale = null;
    target.minimumScaleUnit = null;
    target.tvMinQuantityCount = null;
    target.llTvMinQuantityCount = null;
    target.tvInputPlant = null;
    target.tvScaleUnit = null;
    target.llTvScaleUnit = null;
    target.tvInputProduction = null;
    target.stockNumUnit = null;
    target.tvOutputCount = null;
    target.llTvOutputCount = null;
    target.tvType = null;
    target.llTvType = null;
    target.tvProductType = null;
    target.llProductType = null;
    target.ivPoorYes = null;
    target.llPoorYes = null;
    target.ivPoorNo = null;
    target.llPoorNo = null;
    target.tvPoorType = null;
    target.llPoorType = null;
    target.llPoorTypeParent = null;
    target.tvChooseTitle = null;
    target.tvPoorPeople = null;
    target.llPoorPeople = null;
    target.llPoorPeopleParent = null;
    target.tvSelectContact = null;
    target.ivProve = null;
    target.rvProveImage = null;
    target.llSelectContact = null;
    target.addSpecification = null;
    target.ivIssueInput = null;
    target.tvPushBt = null;
    target.bbBt = null;
    target.scrollView = null;
    target.ivFoodLicense = null;
    target.llFoodLicense = null;
    // Final clear, matching the last lookup in the constructor; a field added to the constructor
    // also needs a line here or it stays set after unbind().
    target.rvFoodLicense = null;
  }
}
