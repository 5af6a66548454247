/*
 * Finds the eleven views of MyQuoteListActivity by id in a source view and stores them in its
 * fields; unbind sets them to null again. The one-argument constructor uses the activity window's
 * decor view as the source. A required lookup throws when the id is missing, and the typed lookups
 * also throw when the view is of another class; the quoted field name goes into the error.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class MyQuoteListActivity_ViewBinding implements Unbinder {
    private MyQuoteListActivity target;

    @UiThread
    public MyQuoteListActivity_ViewBinding(MyQuoteListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyQuoteListActivity_ViewBinding(MyQuoteListActivity target, View source) {
        this.target = target;

        target.ll_line = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'll_line'", PercentLinearLayout.class);
        target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
        target.mTabCircleNum1 = Utils.findRequiredViewAsType(source, R.id.tab_circle_num1, "field 'mTabCircleNum1'", ImageView.class);
        target.mTabCircleNum2 = Utils.findRequiredViewAsType(source, R.id.tab_circle_num2, "field 'mTabCircleNum2'", ImageView.class);
        target.mTabCircleNum3 = Utils.findRequiredViewAsType(source, R.id.tab_circle_num3, "field 'mTabCircleNum3'", ImageView.class);
        target.mTabCircleNum4 = Utils.findRequiredViewAsType(source, R.id.tab_circle_num4, "field 'mTabCircleNum4'", ImageView.class);
        target.mTabCircleNum5 = Utils.findRequiredViewAsType(source, R.id.tab_circle_num5, "field 'mTabCircleNum5'", ImageView.class);
        target.mOrderTabLayout = Utils.findRequiredViewAsType(source, R.id.order_tab_layout, "field 'mOrderTabLayout'", TabLayout.class);
        target.mLlTabLayout = Utils.findRequiredViewAsType(source, R.id.ll_tab_layout, "field 'mLlTabLayout'", RelativeLayout.class);
        // The untyped lookup is used because this field is a plain View, so no class check is
        // needed.
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.mMPurchaseOrderPaper = Utils.findRequiredViewAsType(source, R.id.m_purchaseOrderPaper, "field 'mMPurchaseOrderPaper'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyQuoteListActivity target = this.target;
        // target is cleared before the fields, so unbind works only once and any repeat call
        // throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here, so the activity keeps no view
        // references after unbinding.
        target.ll_line = null;
        target.mLlBarMenu = null;
        target.mTabCircleNum1 = null;
        target.mTabCircleNum2 = null;
        target.mTabCircleNum3 = null;
        target.mTabCircleNum4 = null;
        target.mTabCircleNum5 = null;
        target.mOrderTabLayout = null;
        target.mLlTabLayout = null;
        target.mViewLine = null;
        target.mMPurchaseOrderPaper = null;
    }
}
