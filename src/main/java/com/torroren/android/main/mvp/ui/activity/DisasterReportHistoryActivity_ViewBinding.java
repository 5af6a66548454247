/*
 * Binds DisasterReportHistoryActivity's top strip, navigation bar, list and refresh layout into
 * its fields by resource id, and clears them in unbind. A lookup throws if a view is missing or
 * has the wrong type, and a second unbind throws too.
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

public class DisasterReportHistoryActivity_ViewBinding implements Unbinder {
  private DisasterReportHistoryActivity target;

  @UiThread
  public DisasterReportHistoryActivity_ViewBinding(DisasterReportHistoryActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisasterReportHistoryActivity_ViewBinding(DisasterReportHistoryActivity target,
      View source) {
    this.target = target;

    target.ll_line = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'll_line'", PercentLinearLayout.class);
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mRvReportHistory = Utils.findRequiredViewAsType(source, R.id.rv_report_history, "field 'mRvReportHistory'", RecyclerView.class);
    // The refresh layout has to be bound before the activity's initLoading registers it with
    // LoadSir.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisasterReportHistoryActivity target = this.target;
    // target is already null after the first unbind, so a repeat call is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_line = null;
    target.mLlBarMenu = null;
    target.mRvReportHistory = null;
    target.mRefreshLayout = null;
  }
}
