/*
 * Binds the four views of MyPurchaseOrderActivity by id from a source view into its fields, then
 * clears them again in unbind. The one-argument constructor uses the activity window's decor view
 * as the source.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;

public class MyPurchaseOrderActivity_ViewBinding implements Unbinder {
    private MyPurchaseOrderActivity target;

    @UiThread
    public MyPurchaseOrderActivity_ViewBinding(MyPurchaseOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyPurchaseOrderActivity_ViewBinding(MyPurchaseOrderActivity target, View source) {
        this.target = target;

        // A required lookup throws when the id is missing from source or the view is not of the
        // given class; the quoted field name goes into the error.
        target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
        target.top_line = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'top_line'", LinearLayout.class);
        target.mTablayout = Utils.findRequiredViewAsType(source,R.id.order_tab_layout,"field 'mTablayout'", TabLayout.class);
        target.mBettingPaper = Utils.findRequiredViewAsType(source,R.id.m_purchaseOrderPaper,"field 'mBettingPaper'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPurchaseOrderActivity target = this.target;
        // Clearing target before the fields means unbind works only once; any later call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_barMenu = null;
        target.top_line=null;
        target.mTablayout=null;
        target.mBettingPaper=null;
    }
}
