/*
 * Binds WholesalerActivity's four view fields by looking up their ids under a root view, and
 * unbind clears them again. Unbind may run once; a second call throws IllegalStateException.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.torroren.android.R;
import com.torroren.android.main.widget.CustomViewPaper;

public class WholesalerActivity_ViewBinding implements Unbinder {
    private WholesalerActivity target;

    @UiThread
    public WholesalerActivity_ViewBinding(WholesalerActivity target) {
        // Without an explicit root the window's decor view is searched, so the activity's content
        // view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WholesalerActivity_ViewBinding(WholesalerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field if the id is missing from
        // the layout or the view has another type.
        target.mSupplierPaper = Utils.findRequiredViewAsType(source, R.id.mSupplierPaper, "field 'mSupplierPaper'", CustomViewPaper.class);
        target.supplierBnve = Utils.findRequiredViewAsType(source, R.id.supplierBnve, "field 'supplierBnve'", BottomNavigationViewEx.class);
        target.llMainLayout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'llMainLayout'", LinearLayout.class);
        target.centerFab = Utils.findRequiredViewAsType(source, R.id.center_fab, "field 'centerFab'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WholesalerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated unbind reaches the guard above.
        this.target = null;

        target.mSupplierPaper = null;
        target.supplierBnve = null;
        target.llMainLayout = null;
        target.centerFab = null;
    }
}
