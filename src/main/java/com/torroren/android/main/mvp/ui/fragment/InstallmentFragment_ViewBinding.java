/*
 * Binds the nine views InstallmentFragment uses (text views, a swipe-menu list, a refresh layout,
 * a bottom bar and a button) into its fields, and clears them on unbind. The lookups run once, in
 * the order written, when the binding is built. A missing or mistyped view aborts construction
 * with an exception, and any fields assigned before it stay set.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class InstallmentFragment_ViewBinding implements Unbinder {
  private InstallmentFragment target;

  @UiThread
  public InstallmentFragment_ViewBinding(InstallmentFragment target, View source) {
    this.target = target;

    target.mTvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'mTvOrderSn'", TextView.class);
    target.mTvTotalStages = Utils.findRequiredViewAsType(source, R.id.tv_total_stages, "field 'mTvTotalStages'", TextView.class);
    target.mTvPaied = Utils.findRequiredViewAsType(source, R.id.tv_paied, "field 'mTvPaied'", TextView.class);
    target.mTvPaiedAmount = Utils.findRequiredViewAsType(source, R.id.tv_paied_amount, "field 'mTvPaiedAmount'", TextView.class);
    // The list is looked up as SwipeMenuRecyclerView, so the layout must declare that class or a
    // subclass at this id.
    target.mRvMemberList = Utils.findRequiredViewAsType(source, R.id.mRvMemberList, "field 'mRvMemberList'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlBottomPay = Utils.findRequiredViewAsType(source, R.id.ll_bottom_pay, "field 'mLlBottomPay'", PercentLinearLayout.class);
    target.mTvShouldPay = Utils.findRequiredViewAsType(source, R.id.tv_should_pay, "field 'mTvShouldPay'", TextView.class);
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before the views are cleared, so the
    // state check and the clearing use the same reference.
    InstallmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrderSn = null;
    target.mTvTotalStages = null;
    target.mTvPaied = null;
    target.mTvPaiedAmount = null;
    target.mRvMemberList = null;
    target.mRefreshLayout = null;
    target.mLlBottomPay = null;
    target.mTvShouldPay = null;
    target.mBtnCommit = null;
  }
}
