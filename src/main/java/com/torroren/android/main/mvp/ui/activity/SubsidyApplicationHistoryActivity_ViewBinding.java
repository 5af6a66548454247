/*
 * Connects the four annotated view fields of SubsidyApplicationHistoryActivity to views in its
 * layout and clears them again on unbind. The single-argument constructor searches the window's
 * decor view, and each lookup fails at construction time if an id is missing or the view has
 * another type.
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

public class SubsidyApplicationHistoryActivity_ViewBinding implements Unbinder {
    private SubsidyApplicationHistoryActivity target;

    @UiThread
    public SubsidyApplicationHistoryActivity_ViewBinding(SubsidyApplicationHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubsidyApplicationHistoryActivity_ViewBinding(SubsidyApplicationHistoryActivity target, View source) {
        this.target = target;

        target.ll_line = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'll_line'", PercentLinearLayout.class);
        target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
        target.mMytab = Utils.findRequiredViewAsType(source, R.id.mytab, "field 'mMytab'", TabLayout.class);
        target.mMPmPaper = Utils.findRequiredViewAsType(source, R.id.m_pmPaper, "field 'mMPmPaper'", CustomViewPaper.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubsidyApplicationHistoryActivity target = this.target;
        // A second unbind call throws, since the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released even while the activity object lives on.
        target.ll_line = null;
        target.mLlBarMenu = null;
        target.mMytab = null;
        target.mMPmPaper = null;
    }
}
