/*
 * Binds the SearchSupperMarketActivity views llLineTop, llBarMenu, mRvMemberList and refreshLayout
 * by id, failing when any is absent or of another type. unbind nulls them and throws if called a
 * second time.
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

public class SearchSupperMarketActivity_ViewBinding implements Unbinder {
  private SearchSupperMarketActivity target;

  @UiThread
  public SearchSupperMarketActivity_ViewBinding(SearchSupperMarketActivity target) {
    // Uses the activity window's decor view as the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchSupperMarketActivity_ViewBinding(SearchSupperMarketActivity target, View source) {
    this.target = target;

    target.llLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'llLineTop'", PercentLinearLayout.class);
    target.llBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'llBarMenu'", CustomNavigatorBar.class);
    // The list field mRvMemberList is bound to R.id.rv_product. The quoted text only names the
    // field in an error message.
    target.mRvMemberList = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'mRvMemberList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSupperMarketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call throws.
    this.target = null;

    target.llLineTop = null;
    target.llBarMenu = null;
    target.mRvMemberList = null;
    target.refreshLayout = null;
  }
}
