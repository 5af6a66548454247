/*
 * Binds AttentionGoodsActivity's list, refresh layout, navigator bar and top line to layout views
 * by id. unbind clears them and can run only once.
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

public class AttentionGoodsActivity_ViewBinding implements Unbinder {
  private AttentionGoodsActivity target;

  @UiThread
  public AttentionGoodsActivity_ViewBinding(AttentionGoodsActivity target) {
    // Searches from the window's decor view, which needs the activity's content already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttentionGoodsActivity_ViewBinding(AttentionGoodsActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView. The field is named mRv while
    // the id is rv.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'llBarMenu'", CustomNavigatorBar.class);
    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionGoodsActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.refreshLayout = null;
    target.llBarMenu = null;
    target.mLlLineTop = null;
  }
}
