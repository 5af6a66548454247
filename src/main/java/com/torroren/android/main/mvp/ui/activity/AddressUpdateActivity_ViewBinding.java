/*
 * Binds the activity's view fields through ButterKnife. The constructor looks up each view by id
 * under a root view and casts it, failing on a missing id or a wrong type. unbind clears every
 * field and the target, and a second call is an error.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class AddressUpdateActivity_ViewBinding implements Unbinder {
  private AddressUpdateActivity target;

  @UiThread
  public AddressUpdateActivity_ViewBinding(AddressUpdateActivity target) {
    // The one-argument form uses the window's decor view as the root, so it needs the content view
    // to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressUpdateActivity_ViewBinding(AddressUpdateActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under the root or the view has another class; the
    // quoted text names the field in that error.
    target.ll_line = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'll_line'", PercentLinearLayout.class);
    target.iv_address_back = Utils.findRequiredViewAsType(source, R.id.iv_address_back, "field 'iv_address_back'", ImageView.class);
    target.tv_add_title = Utils.findRequiredViewAsType(source, R.id.tv_add_title, "field 'tv_add_title'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.ll_select_city = Utils.findRequiredViewAsType(source, R.id.ll_select_city, "field 'll_select_city'", LinearLayout.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.checkbox_yes = Utils.findRequiredViewAsType(source, R.id.checkbox_yes, "field 'checkbox_yes'", CheckBox.class);
    target.checkbox_no = Utils.findRequiredViewAsType(source, R.id.checkbox_no, "field 'checkbox_no'", CheckBox.class);
    target.tv_ok_img = Utils.findRequiredViewAsType(source, R.id.tv_ok_img, "field 'tv_ok_img'", ImageView.class);
    target.ll_save = Utils.findRequiredViewAsType(source, R.id.ll_save, "field 'll_save'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressUpdateActivity target = this.target;
    // target is cleared before the fields, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once binding ends.
    target.ll_line = null;
    target.iv_address_back = null;
    target.tv_add_title = null;
    target.et_name = null;
    target.et_tel = null;
    target.et_address = null;
    target.ll_select_city = null;
    target.tv_city = null;
    target.checkbox_yes = null;
    target.checkbox_no = null;
    target.tv_ok_img = null;
    target.ll_save = null;
  }
}
