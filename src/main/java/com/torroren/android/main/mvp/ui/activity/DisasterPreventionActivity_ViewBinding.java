/*
 * Binds the four annotated view fields of DisasterPreventionActivity by resource id from a root
 * view, and sets them back to null on unbind. findRequiredViewAsType fails with an exception if a
 * view is missing or has a different type.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.android.main.widget.CustomViewPaper;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class DisasterPreventionActivity_ViewBinding implements Unbinder {
    private DisasterPreventionActivity target;

    @UiThread
    public DisasterPreventionActivity_ViewBinding(DisasterPreventionActivity target) {
        // The one-argument form uses the window's decor view as the root, so the ids are searched
        // across the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DisasterPreventionActivity_ViewBinding(DisasterPreventionActivity target, View source) {
        this.target = target;

        target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
        target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
        target.mPmTabLayout = Utils.findRequiredViewAsType(source, R.id.pm_tab_layout, "field 'mPmTabLayout'", TabLayout.class);
        target.mCvPmPaper = Utils.findRequiredViewAsType(source, R.id.cv_pmPaper, "field 'mCvPmPaper'", CustomViewPaper.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DisasterPreventionActivity target = this.target;
        // Because target is nulled before the fields are cleared, a second unbind call throws here
        // instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlLineTop = null;
        target.mLlBarMenu = null;
        target.mPmTabLayout = null;
        target.mCvPmPaper = null;
    }
}
