/*
 * Assigns the report list activity's five bound views from a source view and nulls them in unbind.
 * The one-argument form looks them up in the window's decor view, so the content view must already
 * be set. A missing id or mismatched view type fails at bind time with an error naming the field,
 * for example if refreshLayout were not a SmartRefreshLayout.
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

public class AgriculturalReportListActivity_ViewBinding implements Unbinder {
  private AgriculturalReportListActivity target;

  @UiThread
  public AgriculturalReportListActivity_ViewBinding(AgriculturalReportListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgriculturalReportListActivity_ViewBinding(AgriculturalReportListActivity target,
      View source) {
    this.target = target;

    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mRvAgricultural = Utils.findRequiredViewAsType(source, R.id.rv_agricultural, "field 'mRvAgricultural'", RecyclerView.class);
    target.mLlInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_info_layout, "field 'mLlInfoLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgriculturalReportListActivity target = this.target;
    // Because target is nulled before the fields, a second unbind lands here. After unbind,
    // hideLoading's null check on mRefreshLayout skips its finish calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlLineTop = null;
    target.mLlBarMenu = null;
    target.mRvAgricultural = null;
    target.mLlInfoLayout = null;
    target.mRefreshLayout = null;
  }
}
