/*
 * Binds the fragment's four @BindView fields to the views with the matching ids under the given
 * source view, checking each view's type. unbind nulls those fields again and may be called only
 * once.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.android.main.widget.X5WebView;
import com.torroren.networklib.widget.CustomNavigatorBar;

public class AgriculturalMsgListFragment_ViewBinding implements Unbinder {
  private AgriculturalMsgListFragment target;

  @UiThread
  public AgriculturalMsgListFragment_ViewBinding(AgriculturalMsgListFragment target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or the view is not of the requested
    // class, so the layout must contain all four.
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.top_line = Utils.findRequiredViewAsType(source, R.id.top_line, "field 'top_line'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgriculturalMsgListFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any repeat call fail fast.
    this.target = null;

    target.mLlBarMenu = null;
    target.top_line = null;
    target.mRefreshLayout = null;
    target.mWebView = null;
  }
}
