package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.torroren.android.R;
import com.torroren.android.main.widget.CustomViewPaper;

public class VisitorMainActivity_ViewBinding implements Unbinder {
  private VisitorMainActivity target;

  @UiThread
  public VisitorMainActivity_ViewBinding(VisitorMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorMainActivity_ViewBinding(VisitorMainActivity target, View source) {
    this.target = target;

    target.mPaper = Utils.findRequiredViewAsType(source, R.id.mVisitHomePaper, "field 'mPaper'", CustomViewPaper.class);
    target.customBnve = Utils.findRequiredViewAsType(source, R.id.visitBnve, "field 'customBnve'", BottomNavigationViewEx.class);
    target.ll_main_layout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'll_main_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPaper = null;
    target.customBnve = null;
    target.ll_main_layout = null;
  }
}
