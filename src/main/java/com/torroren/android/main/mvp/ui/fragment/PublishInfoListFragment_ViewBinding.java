/*
 * Gives a PublishInfoListFragment its list, refresh layout and ll_info_layout, found by id in its
 * root view. unbind releases them, so the fragment no longer holds its views once they are gone.
 * ButterKnife's Utils raises IllegalStateException naming the field if a view is missing or of the
 * wrong class.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;

public class PublishInfoListFragment_ViewBinding implements Unbinder {
  private PublishInfoListFragment target;

  @UiThread
  public PublishInfoListFragment_ViewBinding(PublishInfoListFragment target, View source) {
    this.target = target;

    target.mRvmyProductList = Utils.findRequiredViewAsType(source, R.id.mRvmyProductList, "field 'mRvmyProductList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // ll_info_layout is cast to RelativeLayout, so the layout must use that class under this id.
    target.ll_info_layout = Utils.findRequiredViewAsType(source, R.id.ll_info_layout, "field 'll_info_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishInfoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvmyProductList = null;
    target.refreshLayout = null;
    target.ll_info_layout = null;
  }
}
