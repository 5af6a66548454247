/*
 * Connects the logistics menu editor's navigation bar and its two RecyclerView grids to views
 * found by resource id. unbind nulls the same three fields and can run once per binding.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;

public class MainSelfLogisticsMenuListActivity_ViewBinding implements Unbinder {
    private MainSelfLogisticsMenuListActivity target;

    @UiThread
    public MainSelfLogisticsMenuListActivity_ViewBinding(MainSelfLogisticsMenuListActivity target) {
        // Falls back to the window's decor view as the lookup root, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainSelfLogisticsMenuListActivity_ViewBinding(MainSelfLogisticsMenuListActivity target, View source) {
        this.target = target;

        target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);

        target.mRvAddMenuList = Utils.findRequiredViewAsType(source, R.id.mRvAddMenuList, "field 'mRvAddMenuList'", RecyclerView.class);
        // The id mRvMenuList feeds the field mRvMenu; the lookup fails with an exception naming
        // that field if the view is absent or of another type.
        target.mRvMenu = Utils.findRequiredViewAsType(source, R.id.mRvMenuList, "field 'mRvMenu'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainSelfLogisticsMenuListActivity target = this.target;
        // A repeated unbind throws, because the target reference was already cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.ll_barMenu = null;


        target.mRvAddMenuList = null;
        target.mRvMenu = null;
    }
}
