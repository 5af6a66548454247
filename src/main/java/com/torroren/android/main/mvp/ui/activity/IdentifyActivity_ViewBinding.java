/*
 * Binds IdentifyActivity's camera view field from the window by id and clears it on unbind, which
 * may be called only once.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.android.main.widget.cropcamera.CommCameraView;

public class IdentifyActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check in unbind relies on this.
   */
  private IdentifyActivity target;

  @UiThread
  public IdentifyActivity_ViewBinding(IdentifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentifyActivity_ViewBinding(IdentifyActivity target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks commCameraView or it is not a CommCameraView.
    target.commCameraView = Utils.findRequiredViewAsType(source, R.id.commCameraView, "field 'commCameraView'", CommCameraView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentifyActivity target = this.target;
    // A repeated unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commCameraView = null;
  }
}
