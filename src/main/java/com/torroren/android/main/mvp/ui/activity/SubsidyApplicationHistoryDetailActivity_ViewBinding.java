/*
 * Wires the seventeen annotated view fields of SubsidyApplicationHistoryDetailActivity to the
 * views of its layout and later clears them. Construction looks up each id under the source view,
 * by default the window's decor view, and casts it to the field's type; a missing id or a view of
 * another type makes the lookup fail at once. unbind reverses the binding by nulling every field
 * and may run only once per binding.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class SubsidyApplicationHistoryDetailActivity_ViewBinding implements Unbinder {
    private SubsidyApplicationHistoryDetailActivity target;

    @UiThread
    public SubsidyApplicationHistoryDetailActivity_ViewBinding(SubsidyApplicationHistoryDetailActivity target) {
        // Uses the decor view as the search root so every view of the activity's content is
        // reachable.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubsidyApplicationHistoryDetailActivity_ViewBinding(SubsidyApplicationHistoryDetailActivity target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the lookup fails.
        target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
        target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
        target.mTvDisasterTitleText = Utils.findRequiredViewAsType(source, R.id.tv_disaster_title_text, "field 'mTvDisasterTitleText'", TextView.class);
        // Row containers are bound as well as their text, because setView hides the reporter row
        // and shows the title row.
        target.mLlTvDisasterTitleText = Utils.findRequiredViewAsType(source, R.id.ll_tv_disaster_title_text, "field 'mLlTvDisasterTitleText'", PercentLinearLayout.class);
        target.mTvDisasterReportUser = Utils.findRequiredViewAsType(source, R.id.tv_disaster_report_user, "field 'mTvDisasterReportUser'", TextView.class);
        target.mLlTvDisasterReportUser = Utils.findRequiredViewAsType(source, R.id.ll_tv_disaster_report_user, "field 'mLlTvDisasterReportUser'", PercentLinearLayout.class);
        // Label and value views alternate from here on: each field ending in Text is a row label
        // that setView renames, and the field after it holds the value that handleMessage fills.
        target.mTvDisasterTypeText = Utils.findRequiredViewAsType(source, R.id.tv_disaster_type_text, "field 'mTvDisasterTypeText'", TextView.class);
        target.mTvDisasterType = Utils.findRequiredViewAsType(source, R.id.tv_disaster_type, "field 'mTvDisasterType'", TextView.class);
        target.mTvDisasterPlaceText = Utils.findRequiredViewAsType(source, R.id.tv_disaster_place_text, "field 'mTvDisasterPlaceText'", TextView.class);
        target.mTvDisasterPlace = Utils.findRequiredViewAsType(source, R.id.tv_disaster_place, "field 'mTvDisasterPlace'", TextView.class);
        target.mTvDisasterHappenTimeText = Utils.findRequiredViewAsType(source, R.id.tv_disaster_happen_time_text, "field 'mTvDisasterHappenTimeText'", TextView.class);
        target.mTvDisasterHappenTime = Utils.findRequiredViewAsType(source, R.id.tv_disaster_happen_time, "field 'mTvDisasterHappenTime'", TextView.class);
        target.mTvDisasterReportTimeText = Utils.findRequiredViewAsType(source, R.id.tv_disaster_report_time_text, "field 'mTvDisasterReportTimeText'", TextView.class);
        target.mTvDisasterReportTime = Utils.findRequiredViewAsType(source, R.id.tv_disaster_report_time, "field 'mTvDisasterReportTime'", TextView.class);
        target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
        // The image grid that initImageAdpater configures and gives its adapter.
        target.mRvDetailImage = Utils.findRequiredViewAsType(source, R.id.rv_detail_image, "field 'mRvDetailImage'", RecyclerView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubsidyApplicationHistoryDetailActivity target = this.target;
        // Calling unbind a second time throws, as the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields, so this binding no longer holds the
        // activity either.
        this.target = null;

        // Each field is set back to null so the activity stops referencing its views; using a
        // field after this throws NullPointerException.
        target.mLlLineTop = null;
        target.mLlBarMenu = null;
        target.mTvDisasterTitleText = null;
        target.mLlTvDisasterTitleText = null;
        target.mTvDisasterReportUser = null;
        target.mLlTvDisasterReportUser = null;
        target.mTvDisasterTypeText = null;
        target.mTvDisasterType = null;
        target.mTvDisasterPlaceText = null;
        target.mTvDisasterPlace = null;
        target.mTvDisasterHappenTimeText = null;
        target.mTvDisasterHappenTime = null;
        target.mTvDisasterReportTimeText = null;
        target.mTvDisasterReportTime = null;
        // The last three fields, including the RecyclerView that holds the image adapter, are
        // cleared the same way.
        target.mTvDetail = null;
        target.mRvDetailImage = null;
        target.mScrollView = null;
    }
}
