/*
 * Looks up the twelve views that the activity's @BindView fields need, by id, in a root view,
 * which is the window's decor view when none is given, and stores them into those fields. Each
 * lookup goes through Utils.findRequiredViewAsType, which throws naming the field when the id is
 * missing or the view is of another type, so a layout change that drops or retypes one of these
 * ids fails at bind time. unbind nulls the same fields again and may run only once.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class InfoReportHistoryActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only between construction and unbind.
     */
    private InfoReportHistoryActivity target;

    @UiThread
    public InfoReportHistoryActivity_ViewBinding(InfoReportHistoryActivity target) {
        // The decor view is the top of the window's view tree, so views from the layout set as
        // content are found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InfoReportHistoryActivity_ViewBinding(InfoReportHistoryActivity target, View source) {
        this.target = target;

        // The quoted field name appears only in the error raised when the lookup fails.
        target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
        target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
        target.mRvmyProductList = Utils.findRequiredViewAsType(source, R.id.mRvmyProductList, "field 'mRvmyProductList'", RecyclerView.class);
        target.mLlInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_info_layout, "field 'mLlInfoLayout'", PercentLinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mLlProductMain = Utils.findRequiredViewAsType(source, R.id.ll_product_main, "field 'mLlProductMain'", PercentLinearLayout.class);
        target.mLlCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'mLlCity'", LinearLayout.class);
        target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
        target.mTvPinlei = Utils.findRequiredViewAsType(source, R.id.tv_pinlei, "field 'mTvPinlei'", TextView.class);
        target.mIvCityCancel = Utils.findRequiredViewAsType(source, R.id.iv_city_cancel, "field 'mIvCityCancel'", ImageView.class);
        target.mLlPinlei = Utils.findRequiredViewAsType(source, R.id.ll_pinlei, "field 'mLlPinlei'", LinearLayout.class);
        target.mIvPinleiCancel = Utils.findRequiredViewAsType(source, R.id.iv_pinlei_cancel, "field 'mIvPinleiCancel'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InfoReportHistoryActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlLineTop = null;
        target.mLlBarMenu = null;
        target.mRvmyProductList = null;
        target.mLlInfoLayout = null;
        target.mRefreshLayout = null;
        target.mLlProductMain = null;
        target.mLlCity = null;
        target.mTvCity = null;
        target.mTvPinlei = null;
        target.mIvCityCancel = null;
        target.mLlPinlei = null;
        target.mIvPinleiCancel = null;
    }
}
