/*
 * Fills the product form activity's view fields from its layout and releases them on unbind. The
 * constructors resolve each widget by its resource ID under a root view, cast it to the field's
 * type and assign it into the activity. Unbind then nulls the same sixteen fields and can run only
 * once, because it uses the target reference as its bound flag.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class AddProductActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind relies on this to reject repeated calls.
   */
  private AddProductActivity target;

  @UiThread
  public AddProductActivity_ViewBinding(AddProductActivity target) {
    // Uses the window's decor view, which holds the content only after the activity has set its
    // layout, so this must run after that point.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProductActivity_ViewBinding(AddProductActivity target, View source) {
    this.target = target;

    // Here every field name equals its layout ID name. Renaming an ID in the layout still means
    // changing the R.id reference in the matching call, because the field name itself is only used
    // in error messages.
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", EditText.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.ll_iv_header = Utils.findRequiredViewAsType(source, R.id.ll_iv_header, "field 'll_iv_header'", LinearLayout.class);
    target.ll_tv_category = Utils.findRequiredViewAsType(source, R.id.ll_tv_category, "field 'll_tv_category'", LinearLayout.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.tv_barnd = Utils.findRequiredViewAsType(source, R.id.tv_barnd, "field 'tv_barnd'", TextView.class);
    target.ll_tv_barnd = Utils.findRequiredViewAsType(source, R.id.ll_tv_barnd, "field 'll_tv_barnd'", LinearLayout.class);
    target.tv_district = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tv_district'", EditText.class);
    // iv_issue_input and add_specification are looked up as LinearLayout. If the layout puts a
    // widget of an unrelated class under these IDs, binding fails at once with an
    // IllegalStateException instead of failing later.
    target.iv_issue_input = Utils.findRequiredViewAsType(source, R.id.iv_issue_input, "field 'iv_issue_input'", LinearLayout.class);
    target.add_specification = Utils.findRequiredViewAsType(source, R.id.add_specification, "field 'add_specification'", LinearLayout.class);
    // Only the RecyclerView itself is bound; no adapter or layout manager is attached here.
    target.mRvmyProductList = Utils.findRequiredViewAsType(source, R.id.mRvmyProductList, "field 'mRvmyProductList'", RecyclerView.class);
    target.tv_push_bt = Utils.findRequiredViewAsType(source, R.id.tv_push_bt, "field 'tv_push_bt'", Button.class);
    target.tv_alias = Utils.findRequiredViewAsType(source, R.id.tv_alias, "field 'tv_alias'", EditText.class);
    target.tv_mark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tv_mark'", TextView.class);
    target.ll_tv_mark = Utils.findRequiredViewAsType(source, R.id.ll_tv_mark, "field 'll_tv_mark'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProductActivity target = this.target;
    // Throws on a second call, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to all sixteen views so that nothing bound above remains
    // reachable through its fields.
    target.ll_barMenu = null;
    target.tv_name = null;
    target.iv_header = null;
    target.ll_iv_header = null;
    target.ll_tv_category = null;
    target.tv_category = null;
    target.tv_barnd = null;
    target.ll_tv_barnd = null;
    target.tv_district = null;
    target.iv_issue_input = null;
    target.add_specification = null;
    target.mRvmyProductList = null;
    target.tv_push_bt = null;
    target.tv_alias = null;
    target.tv_mark = null;
    target.ll_tv_mark = null;
  }
}
