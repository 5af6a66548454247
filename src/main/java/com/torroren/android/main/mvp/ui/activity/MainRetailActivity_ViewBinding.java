/*
 * Connects the retail screen's fields to views found by resource id: the navigation bar, the top
 * spacer, the tab layout, the segment control and the pager. The constructor does all lookups at
 * once, and unbind nulls the same five fields.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.android.main.widget.CustomViewPaper;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.SegmentControl;

public class MainRetailActivity_ViewBinding implements Unbinder {
    private MainRetailActivity target;

    @UiThread
    public MainRetailActivity_ViewBinding(MainRetailActivity target) {
        // Defaults the lookup root to the window's decor view, which needs the content view to be
        // set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainRetailActivity_ViewBinding(MainRetailActivity target, View source) {
        this.target = target;

        target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
        target.ll_line_top = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'll_line_top'", LinearLayout.class);
        // The resource ids pm_tab_layout and m_pmPaper feed fields named mTablayout and pmPaper,
        // so the id and field names differ here.
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.pm_tab_layout, "field 'mTablayout'", TabLayout.class);
        target.switch_button = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switch_button'", SegmentControl.class);
        target.pmPaper = Utils.findRequiredViewAsType(source, R.id.m_pmPaper, "field 'pmPaper'", CustomViewPaper.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainRetailActivity target = this.target;
        // Unbinding twice throws; the target is nulled first so the check catches any repeat.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_barMenu = null;
        target.ll_line_top = null;
        target.mTablayout = null;
        target.switch_button = null;
        target.pmPaper = null;
    }
}
