/*
 * Binds the views of SelectRegistCategotyListActivity's layout into that activity's fields and
 * clears them again with Butter Knife. A constructor looks up each view by id under a root view,
 * casts it to the field's type and assigns it to the activity. unbind() then sets the same fields
 * to null so the activity stops holding views that belong to a torn-down layout. The binding must
 * be created after the activity's content view is set, and unbind() may be called only once.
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

/**
 * Holds the activity between binding and unbinding, and unbind() uses it as the one-shot guard.
 */
public class SelectRegistCategotyListActivity_ViewBinding implements Unbinder {
  private SelectRegistCategotyListActivity target;

  /**
   * Binds against the window's decor view, so every id is searched across the whole window, not
   * inside a single sub-view.
   */
  @UiThread
  public SelectRegistCategotyListActivity_ViewBinding(SelectRegistCategotyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run after setContentView, because each lookup needs its view to be present under source.
   */
  @UiThread
  public SelectRegistCategotyListActivity_ViewBinding(SelectRegistCategotyListActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class. The quoted field name is used in that error message.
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
   * Subclasses that override this must call super so these fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectRegistCategotyListActivity target = this.target;
    // A second call finds target already null and fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields, so any later call is rejected even if one
    // of the assignments below throws.
    this.target = null;

    // Each field bound in the constructor is set back to null here, so a field added to one list
    // must be added to the other.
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
