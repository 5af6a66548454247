/*
 * Assigns LogisticsRevenueTrendFragment's chart view and no-data label from the inflated layout
 * and nulls them on unbind. Each lookup throws if its id is missing or the view has another type,
 * and unbind throws if it is called a second time.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;

import lecho.lib.hellocharts.view.LineChartView;

public class LogisticsRevenueTrendFragment_ViewBinding implements Unbinder {
  private LogisticsRevenueTrendFragment target;

  @UiThread
  public LogisticsRevenueTrendFragment_ViewBinding(LogisticsRevenueTrendFragment target,
      View source) {
    this.target = target;

    // setViewData posts its work to this chart view, so the view must be bound before data
    // arrives.
    target.mLineChartView = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChartView'", LineChartView.class);
    target.tv_not_data = Utils.findRequiredViewAsType(source, R.id.tv_not_data, "field 'tv_not_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsRevenueTrendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineChartView = null;
    target.tv_not_data = null;
  }
}
