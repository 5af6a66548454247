/*
 * Connects the main screen's fields to views found by resource id, and later clears them. The
 * constructor fills four CustomViewPaper pagers, four BottomNavigationViewEx bars and the root
 * LinearLayout of a MainActivity in one pass. unbind drops every one of those references, and it
 * can run once per binding.
 */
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

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs; a null value marks the binding as already cleared.
     */
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Without an explicit root, views are looked up under the window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing or the view
        // has another type, so a layout change shows up at bind time.
        target.mSupplierPaper = Utils.findRequiredViewAsType(source, R.id.mSupplierPaper, "field 'mSupplierPaper'", CustomViewPaper.class);
        target.mPurchasePaper = Utils.findRequiredViewAsType(source, R.id.mPurchasePaper, "field 'mPurchasePaper'", CustomViewPaper.class);
        target.mRegulatorPaper = Utils.findRequiredViewAsType(source, R.id.mRegulatorPaper, "field 'mRegulatorPaper'", CustomViewPaper.class);
        target.mMessengerPaper = Utils.findRequiredViewAsType(source, R.id.mMessengerPaper, "field 'mMessengerPaper'", CustomViewPaper.class);
        target.supplierBnve = Utils.findRequiredViewAsType(source, R.id.supplierBnve, "field 'supplierBnve'", BottomNavigationViewEx.class);
        target.mPurchaseBnve = Utils.findRequiredViewAsType(source, R.id.mPurchaseBnve, "field 'mPurchaseBnve'", BottomNavigationViewEx.class);
        target.mRegulatorBnve = Utils.findRequiredViewAsType(source, R.id.mRegulatorBnve, "field 'mRegulatorBnve'", BottomNavigationViewEx.class);
        target.mMessengerBnve = Utils.findRequiredViewAsType(source, R.id.mMessengerBnve, "field 'mMessengerBnve'", BottomNavigationViewEx.class);
        target.ll_main_layout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'll_main_layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so any later unbind call sees null and stops
        // at the check above.
        this.target = null;

        target.mSupplierPaper = null;
        target.mPurchasePaper = null;
        target.mRegulatorPaper = null;
        target.mMessengerPaper = null;
        target.supplierBnve = null;
        target.mPurchaseBnve = null;
        target.mRegulatorBnve = null;
        target.mMessengerBnve = null;
        target.ll_main_layout = null;
    }
}
