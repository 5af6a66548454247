/*
 * Binds the views of SelectPoorActivity. The one-argument constructor looks them up in the
 * window's decor view, and each required id is cast and assigned to its field. unbind nulls those
 * fields and the stored target, so a second unbind call throws.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class SelectPoorActivity_ViewBinding implements Unbinder {
  private SelectPoorActivity target;

  @UiThread
  public SelectPoorActivity_ViewBinding(SelectPoorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPoorActivity_ViewBinding(SelectPoorActivity target, View source) {
    this.target = target;

    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.llBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'llBarMenu'", CustomNavigatorBar.class);
    target.mRvmyProductList = Utils.findRequiredViewAsType(source, R.id.mRvmyProductList, "field 'mRvmyProductList'", RecyclerView.class);
    target.llInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_info_layout, "field 'llInfoLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.llProductMain = Utils.findRequiredViewAsType(source, R.id.ll_product_main, "field 'llProductMain'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPoorActivity target = this.target;
    // A null target means unbind already ran; the throw stops a second clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlLineTop = null;
    target.llBarMenu = null;
    target.mRvmyProductList = null;
    target.llInfoLayout = null;
    target.mRefreshLayout = null;
    target.llProductMain = null;
  }
}
