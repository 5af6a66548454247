/*
 * Connects the view fields of AdjustingInventoryActivity to its layout in the form Butter Knife
 * uses. The constructor looks up each id under the root view and casts it to the field's type. It
 * fails with a message naming the field if a required view is missing or has another type. unbind
 * clears the fields again.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class AdjustingInventoryActivity_ViewBinding implements Unbinder {
  private AdjustingInventoryActivity target;

  @UiThread
  public AdjustingInventoryActivity_ViewBinding(AdjustingInventoryActivity target) {
    // The one-argument form searches the window's decor view, so the activity's layout must
    // already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdjustingInventoryActivity_ViewBinding(AdjustingInventoryActivity target, View source) {
    this.target = target;

    target.ll_line = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'll_line'", PercentLinearLayout.class);
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    // view_line is read as a plain View, so no cast is needed.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mLvMenu = Utils.findRequiredViewAsType(source, R.id.lv_menu, "field 'mLvMenu'", RecyclerView.class);
    target.mMRvmyProductList = Utils.findRequiredViewAsType(source, R.id.mRvmyProductList, "field 'mMRvmyProductList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlContentView = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'mLlContentView'", PercentLinearLayout.class);
    target.mTvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'mTvSelectCount'", TextView.class);
    target.mBtStockOut = Utils.findRequiredViewAsType(source, R.id.bt_stock_out, "field 'mBtStockOut'", Button.class);
    target.mBtStockIn = Utils.findRequiredViewAsType(source, R.id.bt_stock_in, "field 'mBtStockIn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdjustingInventoryActivity target = this.target;
    // A second unbind throws, because the first call cleared target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_line = null;
    target.mLlBarMenu = null;
    target.mViewLine = null;
    target.mLvMenu = null;
    target.mMRvmyProductList = null;
    target.mRefreshLayout = null;
    target.mLlContentView = null;
    target.mTvSelectCount = null;
    target.mBtStockOut = null;
    target.mBtStockIn = null;
  }
}
