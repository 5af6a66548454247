/*
 * Connects the five @BindView fields of InfoReportActivity to the views with matching ids and
 * later releases them. The one-argument constructor searches the activity's window decor view; the
 * two-argument one searches any given root view. unbind nulls every field the constructor set and
 * works once per binding; a second call throws IllegalStateException.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class InfoReportActivity_ViewBinding implements Unbinder {
  private InfoReportActivity target;

  @UiThread
  public InfoReportActivity_ViewBinding(InfoReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoReportActivity_ViewBinding(InfoReportActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is absent or the view has a
    // different class.
    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.llBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'llBarMenu'", CustomNavigatorBar.class);
    target.mRvmyProductList = Utils.findRequiredViewAsType(source, R.id.mRvmyProductList, "field 'mRvmyProductList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_info_layout = Utils.findRequiredViewAsType(source, R.id.ll_info_layout, "field 'll_info_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.mLlLineTop = null;
    target.llBarMenu = null;
    target.mRvmyProductList = null;
    target.refreshLayout = null;
    target.ll_info_layout = null;
  }
}
