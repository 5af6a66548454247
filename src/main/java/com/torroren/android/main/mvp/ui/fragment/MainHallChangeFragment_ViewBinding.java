/*
 * Binds the four views of MainHallChangeFragment by id: the constructor looks each one up in the
 * given root view and stores it on the fragment's matching field. unbind clears those fields and
 * the stored target, and a second call throws IllegalStateException.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.android.main.widget.CustomViewPaper;
import com.torroren.networklib.widget.SegmentControl;

public class MainHallChangeFragment_ViewBinding implements Unbinder {
  private MainHallChangeFragment target;

  @UiThread
  public MainHallChangeFragment_ViewBinding(MainHallChangeFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the source view or the view
    // there has another type.
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.mytab, "field 'mTablayout'", TabLayout.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SegmentControl.class);
    target.rlTopTitleView = Utils.findRequiredViewAsType(source, R.id.rl_top_title_view, "field 'rlTopTitleView'", RelativeLayout.class);
    target.pmPaper = Utils.findRequiredViewAsType(source, R.id.m_pmPaper, "field 'pmPaper'", CustomViewPaper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHallChangeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call hit the check above.
    this.target = null;

    target.mTablayout = null;
    target.switchButton = null;
    target.rlTopTitleView = null;
    target.pmPaper = null;
  }
}
