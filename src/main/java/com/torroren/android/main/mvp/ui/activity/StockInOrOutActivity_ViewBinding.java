/*
 * Binds the activity's layout views into its fields for Butter Knife. The constructor looks up
 * each required view by id under the source view and assigns it to the matching field. unbind
 * nulls every one of those fields and works only once.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.torroren.networklib.widget.percentsupport.PercentRelativeLayout;

public class StockInOrOutActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the bindings as cleared.
   */
  private StockInOrOutActivity target;

  @UiThread
  public StockInOrOutActivity_ViewBinding(StockInOrOutActivity target) {
    // Without an explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockInOrOutActivity_ViewBinding(StockInOrOutActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view has another type. The error message
    // names the field.
    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mTblAdjustStock = Utils.findRequiredViewAsType(source, R.id.tbl_adjust_stock, "field 'mTblAdjustStock'", TableLayout.class);
    target.mTvRemarkTitle = Utils.findRequiredViewAsType(source, R.id.tv_remark_title, "field 'mTvRemarkTitle'", TextView.class);
    target.mTvInOrOut = Utils.findRequiredViewAsType(source, R.id.tv_in_or_out, "field 'mTvInOrOut'", TextView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mLlItem05 = Utils.findRequiredViewAsType(source, R.id.ll_item05, "field 'mLlItem05'", PercentRelativeLayout.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    target.mLlBtnConfirm = Utils.findRequiredViewAsType(source, R.id.ll_btn_confirm, "field 'mLlBtnConfirm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockInOrOutActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlLineTop = null;
    target.mLlBarMenu = null;
    target.mTblAdjustStock = null;
    target.mTvRemarkTitle = null;
    target.mTvInOrOut = null;
    target.mEtRemark = null;
    target.mLlItem05 = null;
    target.mBtnConfirm = null;
    target.mLlBtnConfirm = null;
  }
}
