/*
 * Connects InfoReportTypeActivity's seven view fields to views found by id under a root view, and
 * clears them again. The one-argument constructor searches the activity window's decor view; the
 * two-argument form takes any root. Each findRequiredView call throws if the id is absent, and the
 * typed variant also checks the view's class. unbind nulls every field once; a second call throws.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.android.main.widget.CustomViewPaper;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.SegmentControl;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class InfoReportTypeActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; set to null by unbind, which is how a repeated unbind is detected.
   */
  private InfoReportTypeActivity target;

  @UiThread
  public InfoReportTypeActivity_ViewBinding(InfoReportTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoReportTypeActivity_ViewBinding(InfoReportTypeActivity target, View source) {
    this.target = target;

    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mPmTabLayout = Utils.findRequiredViewAsType(source, R.id.pm_tab_layout, "field 'mPmTabLayout'", TabLayout.class);
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSwitchButton'", SegmentControl.class);
    target.mRlTopTitleView = Utils.findRequiredViewAsType(source, R.id.rl_top_title_view, "field 'mRlTopTitleView'", RelativeLayout.class);
    // mViewLine is a plain View, so it is looked up without a type check.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mMPmPaper = Utils.findRequiredViewAsType(source, R.id.m_pmPaper, "field 'mMPmPaper'", CustomViewPaper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoReportTypeActivity target = this.target;
    // unbind can succeed only once per binding; calling it again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlLineTop = null;
    target.mLlBarMenu = null;
    target.mPmTabLayout = null;
    target.mSwitchButton = null;
    target.mRlTopTitleView = null;
    target.mViewLine = null;
    target.mMPmPaper = null;
  }
}
