/*
 * Binds four views of a SearchSupplyActivity to its fields by resource id and sets them back to
 * null on unbind. The one-argument constructor searches under the window's decor view, so the
 * activity's layout must already be set when it is called.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class SearchSupplyActivity_ViewBinding implements Unbinder {
  private SearchSupplyActivity target;

  @UiThread
  public SearchSupplyActivity_ViewBinding(SearchSupplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchSupplyActivity_ViewBinding(SearchSupplyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // quoted field name is used in that error message.
    target.llLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'llLineTop'", PercentLinearLayout.class);
    target.llBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'llBarMenu'", CustomNavigatorBar.class);
    target.mRvmyProductList = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'mRvmyProductList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSupplyActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLineTop = null;
    target.llBarMenu = null;
    target.mRvmyProductList = null;
    target.refreshLayout = null;
  }
}
