/*
 * Fills the view fields of an AgriculturalReportListFragment from an inflated layout and clears
 * them again. The constructor looks up each id under the given root view and stores the typed
 * result in the matching fragment field. unbind drops the fragment and sets the same fields back
 * to null. The fields come in five groups of the same shape (an ImageView, two TextViews, a
 * LinearLayout and a PercentLinearLayout), followed by one last PercentLinearLayout. The
 * constructor runs once per inflated view, and unbind may then run at most once.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class AgriculturalReportListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled. It becomes null in unbind, which is how a second
   * unbind is detected.
   */
  private AgriculturalReportListFragment target;

  /**
   * Runs on the UI thread, with source being the root of the inflated layout. Each lookup throws
   * IllegalStateException, naming the field from its quoted description, if the id is absent under
   * source or the view is not of the requested class. Fields assigned before the failing lookup
   * stay assigned.
   */
  @UiThread
  public AgriculturalReportListFragment_ViewBinding(AgriculturalReportListFragment target,
      View source) {
    this.target = target;

    // CustomNavigatorBar is the requested type, so the view under ll_barMenu must be that class or
    // a subclass of it.
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mIvSys = Utils.findRequiredViewAsType(source, R.id.iv_sys, "field 'mIvSys'", ImageView.class);
    target.mTvNyzxTitle = Utils.findRequiredViewAsType(source, R.id.tv_nyzx_title, "field 'mTvNyzxTitle'", TextView.class);
    target.mTvNyzxContent = Utils.findRequiredViewAsType(source, R.id.tv_nyzx_content, "field 'mTvNyzxContent'", TextView.class);
    target.mLlTvNyzx = Utils.findRequiredViewAsType(source, R.id.ll_tv_nyzx, "field 'mLlTvNyzx'", LinearLayout.class);
    target.mLlSysMsg = Utils.findRequiredViewAsType(source, R.id.ll_sys_msg, "field 'mLlSysMsg'", PercentLinearLayout.class);
    target.mIvAudit = Utils.findRequiredViewAsType(source, R.id.iv_audit, "field 'mIvAudit'", ImageView.class);
    target.mTvZcfcTitle = Utils.findRequiredViewAsType(source, R.id.tv_zcfc_title, "field 'mTvZcfcTitle'", TextView.class);
    target.mTvZcfcContent = Utils.findRequiredViewAsType(source, R.id.tv_zcfc_content, "field 'mTvZcfcContent'", TextView.class);
    target.mLlTvZcfc = Utils.findRequiredViewAsType(source, R.id.ll_tv_zcfc, "field 'mLlTvZcfc'", LinearLayout.class);
    target.mLlAuditMsg = Utils.findRequiredViewAsType(source, R.id.ll_audit_msg, "field 'mLlAuditMsg'", PercentLinearLayout.class);
    target.mIvProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'mIvProduct'", ImageView.class);
    target.mTvTzxxTitle = Utils.findRequiredViewAsType(source, R.id.tv_tzxx_title, "field 'mTvTzxxTitle'", TextView.class);
    target.mTvTzxxContent = Utils.findRequiredViewAsType(source, R.id.tv_tzxx_content, "field 'mTvTzxxContent'", TextView.class);
    target.mLlTvTzxx = Utils.findRequiredViewAsType(source, R.id.ll_tv_tzxx, "field 'mLlTvTzxx'", LinearLayout.class);
    target.mLlProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'mLlProduct'", PercentLinearLayout.class);
    target.mIvPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'mIvPrice'", ImageView.class);
    target.mTvNsqxTitle = Utils.findRequiredViewAsType(source, R.id.tv_nsqx_title, "field 'mTvNsqxTitle'", TextView.class);
    target.mTvNsqxContent = Utils.findRequiredViewAsType(source, R.id.tv_nsqx_content, "field 'mTvNsqxContent'", TextView.class);
    target.mLlTvNsqx = Utils.findRequiredViewAsType(source, R.id.ll_tv_nsqx, "field 'mLlTvNsqx'", LinearLayout.class);
    target.mLlPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'mLlPrice'", PercentLinearLayout.class);
    target.mIvTask = Utils.findRequiredViewAsType(source, R.id.iv_task, "field 'mIvTask'", ImageView.class);
    target.mTvScxxTitle = Utils.findRequiredViewAsType(source, R.id.tv_scxx_title, "field 'mTvScxxTitle'", TextView.class);
    target.mTvScxxContent = Utils.findRequiredViewAsType(source, R.id.tv_scxx_content, "field 'mTvScxxContent'", TextView.class);
    target.mLlTvScxx = Utils.findRequiredViewAsType(source, R.id.ll_tv_scxx, "field 'mLlTvScxx'", LinearLayout.class);
    target.mLlTask = Utils.findRequiredViewAsType(source, R.id.ll_task, "field 'mLlTask'", PercentLinearLayout.class);
    target.mLlHomemeMain = Utils.findRequiredViewAsType(source, R.id.ll_homeme_main, "field 'mLlHomemeMain'", PercentLinearLayout.class);
  }

  /**
   * Clears the bindings once. Because of CallSuper, any override must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    AgriculturalReportListFragment target = this.target;
    // A second call finds target already null and throws, instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this object no longer keeps the
    // fragment reachable.
    this.target = null;

    // Nulling every field lets the old view tree be collected while the fragment lives on.
    // Fragment code that runs afterwards sees null in these fields and has to check before using
    // them.
    target.mLlBarMenu = null;
    target.mIvSys = null;
    target.mTvNyzxTitle = null;
    target.mTvNyzxContent = null;
    target.mLlTvNyzx = null;
    target.mLlSysMsg = null;
    target.mIvAudit = null;
    target.mTvZcfcTitle = null;
    target.mTvZcfcContent = null;
    target.mLlTvZcfc = null;
    target.mLlAuditMsg = null;
    target.mIvProduct = null;
    target.mTvTzxxTitle = null;
    target.mTvTzxxContent = null;
    target.mLlTvTzxx = null;
    target.mLlProduct = null;
    target.mIvPrice = null;
    target.mTvNsqxTitle = null;
    target.mTvNsqxContent = null;
    target.mLlTvNsqx = null;
    target.mLlPrice = null;
    target.mIvTask = null;
    target.mTvScxxTitle = null;
    target.mTvScxxContent = null;
    target.mLlTvScxx = null;
    target.mLlTask = null;
    target.mLlHomemeMain = null;
  }
}
