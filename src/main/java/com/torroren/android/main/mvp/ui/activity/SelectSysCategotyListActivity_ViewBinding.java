/*
 * Butter Knife binding for SelectSysCategotyListActivity that assigns its layout's views to the
 * activity's fields and releases them again. The constructor looks up each id under the given
 * root, casts the view to the field's type and stores it. unbind() then nulls the same fields. It
 * needs the activity's content view to be set before construction and allows just one unbind.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class SelectSysCategotyListActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind() and then set to null, which marks the binding as spent.
   */
  private SelectSysCategotyListActivity target;

  /**
   * Roots the lookup at the window's decor view, so ids anywhere in the window are found.
   */
  @UiThread
  public SelectSysCategotyListActivity_ViewBinding(SelectSysCategotyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The view lookups here need the layout to be inflated under source already. Otherwise the first
   * required lookup throws.
   */
  @UiThread
  public SelectSysCategotyListActivity_ViewBinding(SelectSysCategotyListActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name in its message when the view is
    // missing or has a different class.
    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.lv_menu = Utils.findRequiredViewAsType(source, R.id.lv_menu, "field 'lv_menu'", RecyclerView.class);
    target.mRvmyProductList = Utils.findRequiredViewAsType(source, R.id.mRvmyProductList, "field 'mRvmyProductList'", RecyclerView.class);
    target.mRvSelectProductList = Utils.findRequiredViewAsType(source, R.id.mRvSelectProductList, "field 'mRvSelectProductList'", RecyclerView.class);
    target.mRvSelectTitleList = Utils.findRequiredViewAsType(source, R.id.mRvSelectTitleList, "field 'mRvSelectTitleList'", RecyclerView.class);
    target.rl_select_all = Utils.findRequiredViewAsType(source, R.id.rl_select_all, "field 'rl_select_all'", RelativeLayout.class);
    target.cb_select_all = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cb_select_all'", CheckBox.class);
    target.ll_bottom_view = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'll_bottom_view'", PercentLinearLayout.class);
  }

  /**
   * Overrides must call super so these fields are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectSysCategotyListActivity target = this.target;
    // Fails fast on a second call, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeat call is refused from here on.
    this.target = null;

    // Clears each of the nine fields bound in the constructor. A field added there needs a
    // matching line here.
    target.mLlLineTop = null;
    target.ll_barMenu = null;
    target.lv_menu = null;
    target.mRvmyProductList = null;
    target.mRvSelectProductList = null;
    target.mRvSelectTitleList = null;
    target.rl_select_all = null;
    target.cb_select_all = null;
    target.ll_bottom_view = null;
  }
}
