/*
 * Binds the settings screen's views to the fields of SettingActivity and releases them again. The
 * one-argument constructor uses the activity window's decor view as the search root. The other
 * constructor finds each view by id, checks its type, and stores it in the matching activity
 * field; these are navigation and status bar views, clickable settings rows, switches, the header
 * image, name and phone texts, and the agreement and privacy links. unbind drops the stored target
 * and sets every one of those fields to null, and a second call throws. Binding must happen after
 * the activity's layout is set, since every lookup is required.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.torroren.android.R;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.torroren.networklib.widget.supertextlayout.SuperButton;
import com.torroren.networklib.widget.supertextlayout.SuperTextView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view holds the content view, so lookups see the whole layout set by the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or an incompatible view class raises an exception at
    // bind time, naming the field from the string argument.
    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.ll_homeme_main = Utils.findRequiredViewAsType(source, R.id.ll_homeme_main, "field 'll_homeme_main'", LinearLayout.class);
    target.ll_edit_password = Utils.findRequiredViewAsType(source, R.id.ll_edit_password, "field 'll_edit_password'", SuperTextView.class);
    target.ll_user_address = Utils.findRequiredViewAsType(source, R.id.ll_user_address, "field 'll_user_address'", SuperTextView.class);
    target.ll_user_settting = Utils.findRequiredViewAsType(source, R.id.ll_user_settting, "field 'll_user_settting'", SuperTextView.class);
    // Two SwitchButton fields are bound, sb_check here and sb_check_image below; each id maps to
    // its own field.
    target.sb_check = Utils.findRequiredViewAsType(source, R.id.sb_check, "field 'sb_check'", SwitchButton.class);
    target.ll_bing_phone = Utils.findRequiredViewAsType(source, R.id.ll_bing_phone, "field 'll_bing_phone'", SuperTextView.class);
    target.ll_check_app = Utils.findRequiredViewAsType(source, R.id.ll_check_app, "field 'll_check_app'", SuperTextView.class);
    target.ll_help = Utils.findRequiredViewAsType(source, R.id.ll_help, "field 'll_help'", SuperTextView.class);
    // ll_logout is a SuperButton, while the other ll_ rows are SuperTextView, so the layout must
    // use those classes for the type check to pass.
    target.ll_logout = Utils.findRequiredViewAsType(source, R.id.ll_logout, "field 'll_logout'", SuperButton.class);
    target.ll_advice = Utils.findRequiredViewAsType(source, R.id.ll_advice, "field 'll_advice'", SuperTextView.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", SuperTextView.class);
    target.ll_update_company = Utils.findRequiredViewAsType(source, R.id.ll_update_company, "field 'll_update_company'", SuperTextView.class);
    target.rl_center_warehouse = Utils.findRequiredViewAsType(source, R.id.rl_center_warehouse, "field 'rl_center_warehouse'", RelativeLayout.class);
    target.rl_center_image = Utils.findRequiredViewAsType(source, R.id.rl_center_image, "field 'rl_center_image'", RelativeLayout.class);
    // The header image must be a RoundImageView in the layout, not a plain ImageView, to satisfy
    // the type check.
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", RoundImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    target.iv_show_rqcode = Utils.findRequiredViewAsType(source, R.id.iv_show_rqcode, "field 'iv_show_rqcode'", ImageView.class);
    target.sb_check_image = Utils.findRequiredViewAsType(source, R.id.sb_check_image, "field 'sb_check_image'", SwitchButton.class);
    // Here the field name differs from the id: tv_agreement fills mTvAgreement, and tv_privacy
    // fills tvPrivacy.
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    target.ll_update_user = Utils.findRequiredViewAsType(source, R.id.ll_update_user, "field 'll_update_user'", SuperTextView.class);
    target.ll_update_password = Utils.findRequiredViewAsType(source, R.id.ll_update_password, "field 'll_update_password'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Keeps unbind to one call; the target reference is cleared before the fields so a repeated
    // call cannot reach them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here; a view added to the constructor needs
    // a matching line in this list.
    target.mLlLineTop = null;
    target.ll_barMenu = null;
    target.ll_homeme_main = null;
    target.ll_edit_password = null;
    target.ll_user_address = null;
    target.ll_user_settting = null;
    target.sb_check = null;
    target.ll_bing_phone = null;
    target.ll_check_app = null;
    target.ll_help = null;
    target.ll_logout = null;
    target.ll_advice = null;
    target.ll_time = null;
    target.ll_update_company = null;
    target.rl_center_warehouse = null;
    target.rl_center_image = null;
    target.iv_header = null;
    target.tv_name = null;
    target.tv_tel = null;
    target.iv_show_rqcode = null;
    target.sb_check_image = null;
    target.mTvAgreement = null;
    target.tvPrivacy = null;
    target.ll_update_user = null;
    target.ll_update_password = null;
  }
}
