/*
 * Binds four views of OrderStateListActivity by id from a source view: the top strip, the
 * navigator bar, the order RecyclerView and its SmartRefreshLayout. The one-argument constructor
 * uses the window's decor view as the source, and unbind nulls the same four fields.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class OrderStateListActivity_ViewBinding implements Unbinder {
    private OrderStateListActivity target;

    @UiThread
    public OrderStateListActivity_ViewBinding(OrderStateListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderStateListActivity_ViewBinding(OrderStateListActivity target, View source) {
        this.target = target;

        // Each typed lookup throws when the id is missing or the view is of another class; the
        // quoted field name goes into the error.
        target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
        target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
        target.mRvOrderList = Utils.findRequiredViewAsType(source, R.id.mRvOrderList, "field 'mRvOrderList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderStateListActivity target = this.target;
        // target is cleared first, so unbind succeeds only once and any second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlLineTop = null;
        target.ll_barMenu = null;
        target.mRvOrderList = null;
        target.refreshLayout = null;
    }
}
