/*
 * Binds 28 view fields of ProductInfoNewActivity to views in its layout and clears them on unbind.
 * The one-argument constructor searches from the activity window's decor view; the two-argument
 * constructor searches from a supplied root. Every binding is required, so the layout must contain
 * each listed id with a view of the expected type, or construction fails at the first mismatch.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class ProductInfoNewActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. It is set to null on unbind, so a repeat call can be detected.
   */
  private ProductInfoNewActivity target;

  @UiThread
  public ProductInfoNewActivity_ViewBinding(ProductInfoNewActivity target) {
    // Passes the decor view as the search root, so ids anywhere in the window's view tree are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductInfoNewActivity_ViewBinding(ProductInfoNewActivity target, View source) {
    this.target = target;

    // Field names sometimes differ from the ids, for example mLlLineTop from ll_line_top and
    // mMZBanner from banner. The quoted string is the field name used in the error when an id is
    // missing or has the wrong type.
    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    // The banner must be an MZBannerView; the cast check rejects any other view type under that
    // id.
    target.mMZBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mMZBanner'", MZBannerView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvDing = Utils.findRequiredViewAsType(source, R.id.tv_ding, "field 'mTvDing'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'mTvStock'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    // sb_state must be a SwitchButton, unlike the TextViews around it. Any other view type fails
    // the cast check.
    target.mSbState = Utils.findRequiredViewAsType(source, R.id.sb_state, "field 'mSbState'", SwitchButton.class);
    target.mTvScaleSort = Utils.findRequiredViewAsType(source, R.id.tv_scale_sort, "field 'mTvScaleSort'", TextView.class);
    target.mTvBaseLoc = Utils.findRequiredViewAsType(source, R.id.tv_base_loc, "field 'mTvBaseLoc'", TextView.class);
    target.mTvScaleNum = Utils.findRequiredViewAsType(source, R.id.tv_scale_num, "field 'mTvScaleNum'", TextView.class);
    target.mTvYields = Utils.findRequiredViewAsType(source, R.id.tv_yields, "field 'mTvYields'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    // The scroll container is bound as a support-library NestedScrollView, so a plain ScrollView
    // under this id fails.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.tvIdText = Utils.findRequiredViewAsType(source, R.id.tv_id_text, "field 'tvIdText'", TextView.class);
    target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tvSupplierName'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llRightView = Utils.findRequiredViewAsType(source, R.id.ll_right_view, "field 'llRightView'", LinearLayout.class);
    target.llTextView = Utils.findRequiredViewAsType(source, R.id.ll_text_view, "field 'llTextView'", PercentLinearLayout.class);
    // ivIsFollow and tFocusText are separate lookups, so each one needs its own id in the layout.
    target.ivIsFollow = Utils.findRequiredViewAsType(source, R.id.iv_isFollow, "field 'ivIsFollow'", ImageView.class);
    target.tFocusText = Utils.findRequiredViewAsType(source, R.id.t_focus_text, "field 'tFocusText'", TextView.class);
    target.llFocus = Utils.findRequiredViewAsType(source, R.id.ll_focus, "field 'llFocus'", LinearLayout.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.llChat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'llChat'", LinearLayout.class);
    target.btnQuote = Utils.findRequiredViewAsType(source, R.id.btn_quote, "field 'btnQuote'", Button.class);
    // The bottom bar is bound last, so a failure here comes only after every earlier field has
    // been assigned.
    target.llBottomFunction = Utils.findRequiredViewAsType(source, R.id.ll_bottom_function, "field 'llBottomFunction'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductInfoNewActivity target = this.target;
    // A repeat unbind throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the 28 references is set to null, so the activity no longer holds its views after
    // unbind. Activity code that runs later reads these fields as null.
    target.mLlLineTop = null;
    target.mLlBarMenu = null;
    target.mMZBanner = null;
    target.mTvPrice = null;
    target.mTvUnit = null;
    target.mTvDing = null;
    target.mTvContent = null;
    target.mTvStock = null;
    target.mTvState = null;
    target.mSbState = null;
    target.mTvScaleSort = null;
    target.mTvBaseLoc = null;
    target.mTvScaleNum = null;
    target.mTvYields = null;
    target.mTvDesc = null;
    target.mScrollView = null;
    target.tvIdText = null;
    target.tvSupplierName = null;
    target.ivRight = null;
    target.llRightView = null;
    target.llTextView = null;
    target.ivIsFollow = null;
    target.tFocusText = null;
    target.llFocus = null;
    target.llPhone = null;
    target.llChat = null;
    target.btnQuote = null;
    target.llBottomFunction = null;
  }
}
