/*
 * Looks up by id each view that the activity's fields refer to, assigns it, and clears those
 * fields again on unbind. The single-argument constructor searches the window's decor view. unbind
 * may run only once, and after it any field access in the activity sees null.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.android.main.widget.CustomViewPaper;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.SegmentControl;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class SubsidyApprovalActivity_ViewBinding implements Unbinder {
    private SubsidyApprovalActivity target;

    @UiThread
    public SubsidyApprovalActivity_ViewBinding(SubsidyApprovalActivity target) {
        // Uses the whole window's view tree as the search root, so the activity's content must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubsidyApprovalActivity_ViewBinding(SubsidyApprovalActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field when the id is missing or the
        // view has another type.
        target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
        target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
        target.mPmTabLayout = Utils.findRequiredViewAsType(source, R.id.pm_tab_layout, "field 'mPmTabLayout'", TabLayout.class);
        target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSwitchButton'", SegmentControl.class);
        target.mRlTopTitleView = Utils.findRequiredViewAsType(source, R.id.rl_top_title_view, "field 'mRlTopTitleView'", RelativeLayout.class);
        // mViewLine is declared as a plain View, so no type cast is checked for it.
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.mMPmPaper = Utils.findRequiredViewAsType(source, R.id.m_pmPaper, "field 'mMPmPaper'", CustomViewPaper.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubsidyApprovalActivity target = this.target;
        // A second unbind fails here, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so this binding no longer holds the activity
        // afterwards.
        this.target = null;

        target.mLlLineTop = null;
        target.mLlBarMenu = null;
        target.mPmTabLayout = null;
        target.mSwitchButton = null;
        target.mRlTopTitleView = null;
        target.mViewLine = null;
        target.mMPmPaper = null;
    }
}
