/*
 * Binds four views of a SelectAddressListActivity to its fields by resource id and sets them back
 * to null on unbind. The one-argument constructor searches under the window's decor view, so
 * setContentView must have run before it. A second unbind throws.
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

public class SelectAddressListActivity_ViewBinding implements Unbinder {
  private SelectAddressListActivity target;

  @UiThread
  public SelectAddressListActivity_ViewBinding(SelectAddressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddressListActivity_ViewBinding(SelectAddressListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type. These ids must match
    // the fields marked with BindView in SelectAddressListActivity.
    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.mRvAddressList = Utils.findRequiredViewAsType(source, R.id.mRvAddressList, "field 'mRvAddressList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw before it touches the fields.
    this.target = null;

    target.mLlLineTop = null;
    target.ll_barMenu = null;
    target.mRvAddressList = null;
    target.refreshLayout = null;
  }
}
