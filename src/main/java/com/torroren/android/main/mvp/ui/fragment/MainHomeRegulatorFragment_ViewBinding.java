/*
 * Connects the fragment's annotated view fields to views in its inflated layout and clears them
 * again. The constructor looks up each id in source, checks its type and assigns it to the
 * matching field. unbind sets all of those fields and its own target to null, so a second unbind
 * call throws.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class MainHomeRegulatorFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here marks the bindings as released.
     */
    private MainHomeRegulatorFragment target;

    /**
     * Must run on the UI thread with source being the inflated layout that holds every listed id.
     */
    @UiThread
    public MainHomeRegulatorFragment_ViewBinding(MainHomeRegulatorFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or its view is not of the given
        // class, and the quoted field name appears in that error.
        target.mTopLine = Utils.findRequiredViewAsType(source, R.id.top_line, "field 'mTopLine'", PercentLinearLayout.class);
        target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
        target.mRvBanner = Utils.findRequiredViewAsType(source, R.id.rv_banner, "field 'mRvBanner'", RecyclerView.class);
        target.mRvMenu = Utils.findRequiredViewAsType(source, R.id.mRvMenu, "field 'mRvMenu'", RecyclerView.class);
        target.mLlShowProduct = Utils.findRequiredViewAsType(source, R.id.ll_show_product, "field 'mLlShowProduct'", PercentLinearLayout.class);
        target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
        target.mLlStartTime2 = Utils.findRequiredViewAsType(source, R.id.ll_startTime2, "field 'mLlStartTime2'", TextView.class);
        target.mLlTopBottom = Utils.findRequiredViewAsType(source, R.id.ll_top_bottom, "field 'mLlTopBottom'", PercentLinearLayout.class);
        target.mLlCheckView = Utils.findRequiredViewAsType(source, R.id.ll_checkView, "field 'mLlCheckView'", PercentLinearLayout.class);
        target.mLlHomemeMain = Utils.findRequiredViewAsType(source, R.id.ll_homeme_main, "field 'mLlHomemeMain'", PercentLinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);

    }

    /**
     * Subclasses overriding this must call through so the fields are still released.
     */
    @CallSuper
    @Override
    public void unbind() {
        MainHomeRegulatorFragment target = this.target;
        // Guards against a repeat call: after the first unbind target is null, so this throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer refers to the fragment.
        this.target = null;
        // Dropping each view reference lets the old layout be garbage collected while the fragment
        // itself lives on.
        target.mTopLine = null;
        target.mLlBarMenu = null;
        target.mRvBanner = null;
        target.mRvMenu = null;
        target.mLlShowProduct = null;
        target.mIvRight = null;
        target.mLlStartTime2 = null;
        target.mLlTopBottom = null;
        target.mLlCheckView = null;
        target.mLlHomemeMain = null;
        target.mRefreshLayout = null;
    }
}
