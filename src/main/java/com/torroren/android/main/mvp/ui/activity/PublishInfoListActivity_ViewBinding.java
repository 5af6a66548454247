/*
 * Connects the six view fields of PublishInfoListActivity to the views with matching ids found
 * under a source view, and nulls them again in unbind. Tab, segment and pager fields bound here
 * are the ones initData wires together, so they must be bound before initData uses them.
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

public class PublishInfoListActivity_ViewBinding implements Unbinder {
  private PublishInfoListActivity target;

  @UiThread
  public PublishInfoListActivity_ViewBinding(PublishInfoListActivity target) {
    // Defaults the search root to the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishInfoListActivity_ViewBinding(PublishInfoListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type fails with an error naming the field from the
    // description string.
    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mPmTabLayout = Utils.findRequiredViewAsType(source, R.id.pm_tab_layout, "field 'mPmTabLayout'", TabLayout.class);
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSwitchButton'", SegmentControl.class);
    // mRlTopTitleView is bound even though the activity's code never reads it.
    target.mRlTopTitleView = Utils.findRequiredViewAsType(source, R.id.rl_top_title_view, "field 'mRlTopTitleView'", RelativeLayout.class);
    target.mMPmPaper = Utils.findRequiredViewAsType(source, R.id.m_pmPaper, "field 'mMPmPaper'", CustomViewPaper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishInfoListActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views once unbind has run.
    target.mLlLineTop = null;
    target.mLlBarMenu = null;
    target.mPmTabLayout = null;
    target.mSwitchButton = null;
    target.mRlTopTitleView = null;
    target.mMPmPaper = null;
  }
}
