/*
 * Butter Knife view binder for HomeConversationListFragment. The constructor resolves five views
 * by id and assigns them to the fragment's fields, and unbind clears them again. A binder can be
 * unbound only once.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class HomeConversationListFragment_ViewBinding implements Unbinder {
  private HomeConversationListFragment target;

  @UiThread
  public HomeConversationListFragment_ViewBinding(HomeConversationListFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different class, naming the field
    // in the message.
    target.mTopLine = Utils.findRequiredViewAsType(source, R.id.top_line, "field 'mTopLine'", PercentLinearLayout.class);
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    target.mLlUnlogin = Utils.findRequiredViewAsType(source, R.id.ll_unlogin, "field 'mLlUnlogin'", LinearLayout.class);
    target.mRongContainer = Utils.findRequiredViewAsType(source, R.id.rong_container, "field 'mRongContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeConversationListFragment target = this.target;
    // Unbinding twice throws; the target is released before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopLine = null;
    target.mLlBarMenu = null;
    target.mBtnLogin = null;
    target.mLlUnlogin = null;
    target.mRongContainer = null;
  }
}
