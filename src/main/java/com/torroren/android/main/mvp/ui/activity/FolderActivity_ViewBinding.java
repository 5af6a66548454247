/*
 * Looks up the four view fields of FolderActivity by resource ID from the window's view tree, and
 * clears them again on unbind. Construction must come before unbind, and unbind may run only once.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class FolderActivity_ViewBinding implements Unbinder {
  private FolderActivity target;

  @UiThread
  public FolderActivity_ViewBinding(FolderActivity target) {
    // Delegates using the decor view, so lookups span the whole window once the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FolderActivity_ViewBinding(FolderActivity target, View source) {
    this.target = target;

    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    // A missing view for either ID, or a view of the wrong type, throws IllegalStateException
    // naming the field.
    target.mTlFile = Utils.findRequiredViewAsType(source, R.id.tl_file, "field 'mTlFile'", TabLayout.class);
    target.mVpFile = Utils.findRequiredViewAsType(source, R.id.vp_file, "field 'mVpFile'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderActivity target = this.target;
    // Guards against a repeated unbind, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to its tab and pager views.
    target.mLlLineTop = null;
    target.mLlBarMenu = null;
    target.mTlFile = null;
    target.mVpFile = null;
  }
}
