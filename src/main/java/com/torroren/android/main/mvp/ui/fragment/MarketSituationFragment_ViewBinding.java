/*
 * Hooks a MarketSituationFragment up to four views of its inflated layout: a SmartRefreshLayout,
 * two RecyclerViews and a TextView. The constructor assigns them by resource id in order, and
 * unbind sets the same four fields back to null.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;

public class MarketSituationFragment_ViewBinding implements Unbinder {
  private MarketSituationFragment target;

  @UiThread
  public MarketSituationFragment_ViewBinding(MarketSituationFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'mRvSort'", RecyclerView.class);
    target.mRvMarketType = Utils.findRequiredViewAsType(source, R.id.rv_market_type, "field 'mRvMarketType'", RecyclerView.class);
    target.mTvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'mTvUpdateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and then clearing the field lets unbind run once; a repeat finds
    // null and throws.
    MarketSituationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRvSort = null;
    target.mRvMarketType = null;
    target.mTvUpdateTime = null;
  }
}
