/*
 * Assigns MyAddressListActivity's six view fields from a root view and clears them again on
 * unbind. The constructor looks up each field by its resource id, and unbind nulls all six and
 * detaches the activity. After one unbind, any further call throws.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyAddressListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which marks the binding as cleared.
   */
  private MyAddressListActivity target;

  @UiThread
  public MyAddressListActivity_ViewBinding(MyAddressListActivity target) {
    // Searches the window's decor view, which contains the activity's whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below fails with an exception naming the field if its id is missing under source
   * or the view has another type. A layout lacking any of the six ids therefore cannot be bound.
   */
  @UiThread
  public MyAddressListActivity_ViewBinding(MyAddressListActivity target, View source) {
    this.target = target;

    // The order of these assignments does not matter, since each field gets its own id lookup.
    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.iv_address_back = Utils.findRequiredViewAsType(source, R.id.iv_address_back, "field 'iv_address_back'", ImageView.class);
    target.iv_add_address = Utils.findRequiredViewAsType(source, R.id.iv_add_address, "field 'iv_add_address'", ImageView.class);
    // The field mRvAddressList is bound to the view whose id is mmRvAddressList.
    target.mRvAddressList = Utils.findRequiredViewAsType(source, R.id.mmRvAddressList, "field 'mRvAddressList'", SwipeMenuRecyclerView.class);
    target.ll_supplier_item = Utils.findRequiredViewAsType(source, R.id.ll_supplier_item, "field 'll_supplier_item'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddressListActivity target = this.target;
    // Guards against unbinding twice: the first call clears target, so a second finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six view fields are set to null so the activity no longer holds its views.
    target.mLlLineTop = null;
    target.iv_address_back = null;
    target.iv_add_address = null;
    target.mRvAddressList = null;
    target.ll_supplier_item = null;
    target.refreshLayout = null;
  }
}
