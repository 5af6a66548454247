/*
 * Connects the two view fields of ProductMamagerListActivity to the views with matching ids found
 * under a source view, and clears them again in unbind.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;

public class ProductMamagerListActivity_ViewBinding implements Unbinder {
  private ProductMamagerListActivity target;

  @UiThread
  public ProductMamagerListActivity_ViewBinding(ProductMamagerListActivity target) {
    // With no source given, the window's decor view is the search root, so ids are looked up
    // across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductMamagerListActivity_ViewBinding(ProductMamagerListActivity target, View source) {
    this.target = target;

    // A required lookup fails with an error naming the field if the id is absent or the view has
    // another type.
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.ll_line_top = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'll_line_top'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductMamagerListActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of silently
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_barMenu = null;
    target.ll_line_top = null;
  }
}
