/*
 * Looks up the views of RequirementDetailActivity's layout by id, casts them to their classes and
 * stores them in the activity's fields. unbind sets every one of these fields to null again and
 * drops the reference to the activity. The one-argument constructor searches the window's decor
 * view, so it can only run after the content view is set. The two-argument constructor accepts any
 * root view that contains these ids.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class RequirementDetailActivity_ViewBinding implements Unbinder {
  private RequirementDetailActivity target;

  @UiThread
  public RequirementDetailActivity_ViewBinding(RequirementDetailActivity target) {
    // Delegates to the root-view constructor with the decor view, which holds the whole content of
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequirementDetailActivity_ViewBinding(RequirementDetailActivity target, View source) {
    this.target = target;

    // The field name and the id differ here: the field ll_line is filled from R.id.ll_line_top.
    // Renaming either one in the layout or in the activity must keep this pair in step.
    target.ll_line = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'll_line'", PercentLinearLayout.class);
    target.llBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'llBarMenu'", CustomNavigatorBar.class);
    // findRequiredViewAsType throws when the id is missing from the layout or the view is of a
    // different class. A layout change therefore fails as soon as the binding is created, not
    // later when the field is used.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.bbBt = Utils.findRequiredViewAsType(source, R.id.bb_bt, "field 'bbBt'", PercentLinearLayout.class);
    target.tvPushBt = Utils.findRequiredViewAsType(source, R.id.tv_push_bt, "field 'tvPushBt'", Button.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", PercentLinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    // Bound as the app's own RoundImageView, so the layout must declare that class for this id.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", RoundImageView.class);
    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'tvQuality'", TextView.class);
    target.tvProductPlace = Utils.findRequiredViewAsType(source, R.id.tv_product_place, "field 'tvProductPlace'", TextView.class);
    target.tvPurchaseNum = Utils.findRequiredViewAsType(source, R.id.tv_purchase_num, "field 'tvPurchaseNum'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'tvUserMobile'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.tvPriceNum = Utils.findRequiredViewAsType(source, R.id.tv_price_num, "field 'tvPriceNum'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.btnCopy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'btnCopy'", Button.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequirementDetailActivity target = this.target;
    // Guards against a second unbind. Clearing target on the next line makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views along with the activity. After this point the activity
    // must not touch any of them.
    target.ll_line = null;
    target.llBarMenu = null;
    target.scrollView = null;
    target.bbBt = null;
    target.tvPushBt = null;
    target.llLeft = null;
    target.tvRemark = null;
    target.tvProduct = null;
    target.ivHeader = null;
    target.tvQuality = null;
    target.tvProductPlace = null;
    target.tvPurchaseNum = null;
    target.tvUserName = null;
    target.tvUserMobile = null;
    target.tvUserAddress = null;
    target.tvPriceNum = null;
    target.tvCreateTime = null;
    target.tvOrderNumber = null;
    target.tvStatus = null;
    target.btnCopy = null;
    target.itemLayout = null;
  }
}
