/*
 * Binds eight views of a MainVisitorHomeFragment: two RecyclerViews, a SmartRefreshLayout, a
 * Button, a TabLayout, a CustomViewPaper and two PercentLinearLayouts. The constructor must run on
 * the UI thread with the inflated root as source. unbind drops every one of these references, so
 * the fragment holds none of them once the layout is gone, and it refuses a second call.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.android.main.widget.CustomViewPaper;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class MainVisitorHomeFragment_ViewBinding implements Unbinder {
  private MainVisitorHomeFragment target;

  @UiThread
  public MainVisitorHomeFragment_ViewBinding(MainVisitorHomeFragment target, View source) {
    this.target = target;

    target.mRvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'mRvProduct'", RecyclerView.class);
    // mRecyclerView is bound to the rv_banner id, so the field name and the id name differ.
    // Renaming either side means changing the lookup and the field string together.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_banner, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlHomemeMain = Utils.findRequiredViewAsType(source, R.id.ll_homeme_main, "field 'mLlHomemeMain'", PercentLinearLayout.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.mytab, "field 'mTablayout'", TabLayout.class);
    // pmPaper is cast to CustomViewPaper, so the element with the m_pmPaper id must be that class
    // or the constructor throws.
    target.pmPaper = Utils.findRequiredViewAsType(source, R.id.m_pmPaper, "field 'pmPaper'", CustomViewPaper.class);
    target.mTopLine = Utils.findRequiredViewAsType(source, R.id.top_line, "field 'mTopLine'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainVisitorHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvProduct = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLlHomemeMain = null;
    target.mBtnLogin = null;
    target.mTablayout = null;
    target.pmPaper = null;
    target.mTopLine = null;
  }
}
