/*
 * Binds the header, product-summary and action views of ConversationActivity's layout into the
 * activity's fields, and clears them again through ButterKnife's Unbinder. Construction looks up
 * each id under the given root and type-checks it. unbind() sets every bound field to null and may
 * be called once. The layout must already be the activity's content when binding starts, or the
 * lookups fail.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaren.lib.view.LikeView;
import com.torroren.android.R;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class ConversationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It stays non-null until unbind() clears it, and that null is what
   * blocks a second unbind().
   */
  private ConversationActivity target;

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole window
    // rather than one subtree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target, View source) {
    this.target = target;

    // Every lookup here requires the id to exist and the view to be of the stated class. Otherwise
    // IllegalStateException names the quoted field, and the fields after it stay unassigned.
    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", RoundImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_product = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tv_product'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_product_place = Utils.findRequiredViewAsType(source, R.id.tv_product_place, "field 'tv_product_place'", TextView.class);
    target.tv_quality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'tv_quality'", TextView.class);
    target.tv_price_title = Utils.findRequiredViewAsType(source, R.id.tv_price_title, "field 'tv_price_title'", TextView.class);
    target.tv_purchase_num = Utils.findRequiredViewAsType(source, R.id.tv_purchase_num, "field 'tv_purchase_num'", TextView.class);
    target.tv_ding_title = Utils.findRequiredViewAsType(source, R.id.tv_ding_title, "field 'tv_ding_title'", TextView.class);
    target.ll_focus = Utils.findRequiredViewAsType(source, R.id.ll_focus, "field 'll_focus'", LinearLayout.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
    target.btn_quote = Utils.findRequiredViewAsType(source, R.id.btn_quote, "field 'btn_quote'", Button.class);
    target.cv_layout = Utils.findRequiredViewAsType(source, R.id.cv_layout, "field 'cv_layout'", CardView.class);
    // LikeView and CardView come from libraries, so the views at lv_icon and cv_layout must be
    // those classes or subclasses.
    target.lv_icon = Utils.findRequiredViewAsType(source, R.id.lv_icon, "field 'lv_icon'", LikeView.class);
    target.rv_title = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rv_title'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationActivity target = this.target;
    // Throws when the bindings were already cleared, so a repeated teardown surfaces as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null so the activity no longer references these views once unbound.
    target.mLlLineTop = null;
    target.iv_header = null;
    target.iv_back = null;
    target.tv_product = null;
    target.tv_name = null;
    target.tv_product_place = null;
    target.tv_quality = null;
    target.tv_price_title = null;
    target.tv_purchase_num = null;
    target.tv_ding_title = null;
    target.ll_focus = null;
    target.ll_phone = null;
    target.ll_detail = null;
    target.btn_quote = null;
    target.cv_layout = null;
    target.lv_icon = null;
    target.rv_title = null;
    target.tv_title = null;
  }
}
