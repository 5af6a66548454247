/*
 * Binds each view field of DisasterReportHistoryDetailActivity to the view with the matching
 * resource ID, and clears those fields again on unbind. The one-argument constructor passes the
 * activity's window decor view as the lookup root to the two-argument constructor. That
 * constructor stores the activity and fills all seventeen fields in one pass. The instance is
 * meant to be created once and then unbound once, because a second unbind is rejected.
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

public class DisasterReportHistoryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value here marks the binding as already
   * cleared.
   */
  private DisasterReportHistoryDetailActivity target;

  @UiThread
  public DisasterReportHistoryDetailActivity_ViewBinding(
      DisasterReportHistoryDetailActivity target) {
    // The decor view is the root of the whole window, so every ID below is searched across the
    // full window. The activity's content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisasterReportHistoryDetailActivity_ViewBinding(DisasterReportHistoryDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup finds the view under source by ID and casts it to the given class. A missing
    // view or a view of another type throws IllegalStateException, and the quoted string names the
    // field in the message. A layout that drops or retypes one of these views therefore fails
    // here, at bind time, instead of leaving a null field.
    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mTvDisasterTitleText = Utils.findRequiredViewAsType(source, R.id.tv_disaster_title_text, "field 'mTvDisasterTitleText'", TextView.class);
    target.mLlTvDisasterTitleText = Utils.findRequiredViewAsType(source, R.id.ll_tv_disaster_title_text, "field 'mLlTvDisasterTitleText'", PercentLinearLayout.class);
    target.mTvDisasterReportUser = Utils.findRequiredViewAsType(source, R.id.tv_disaster_report_user, "field 'mTvDisasterReportUser'", TextView.class);
    target.mLlTvDisasterReportUser = Utils.findRequiredViewAsType(source, R.id.ll_tv_disaster_report_user, "field 'mLlTvDisasterReportUser'", PercentLinearLayout.class);
    target.mTvDisasterTypeText = Utils.findRequiredViewAsType(source, R.id.tv_disaster_type_text, "field 'mTvDisasterTypeText'", TextView.class);
    target.mTvDisasterType = Utils.findRequiredViewAsType(source, R.id.tv_disaster_type, "field 'mTvDisasterType'", TextView.class);
    target.mTvDisasterPlaceText = Utils.findRequiredViewAsType(source, R.id.tv_disaster_place_text, "field 'mTvDisasterPlaceText'", TextView.class);
    target.mTvDisasterPlace = Utils.findRequiredViewAsType(source, R.id.tv_disaster_place, "field 'mTvDisasterPlace'", TextView.class);
    target.mTvDisasterHappenTimeText = Utils.findRequiredViewAsType(source, R.id.tv_disaster_happen_time_text, "field 'mTvDisasterHappenTimeText'", TextView.class);
    target.mTvDisasterHappenTime = Utils.findRequiredViewAsType(source, R.id.tv_disaster_happen_time, "field 'mTvDisasterHappenTime'", TextView.class);
    target.mTvDisasterReportTimeText = Utils.findRequiredViewAsType(source, R.id.tv_disaster_report_time_text, "field 'mTvDisasterReportTimeText'", TextView.class);
    target.mTvDisasterReportTime = Utils.findRequiredViewAsType(source, R.id.tv_disaster_report_time, "field 'mTvDisasterReportTime'", TextView.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    // The field receives only the RecyclerView itself, and nothing here sets an adapter or a
    // layout manager on it.
    target.mRvDetailImage = Utils.findRequiredViewAsType(source, R.id.rv_detail_image, "field 'mRvDetailImage'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisasterReportHistoryDetailActivity target = this.target;
    // A second call reaches this line, because the line below has already nulled target on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so this binding holds no reference to the activity
    // once unbind returns.
    this.target = null;

    // Nulling each bound field drops the activity's references into its view hierarchy, so code
    // that reads these fields after unbind gets null.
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
    target.mTvDetail = null;
    target.mRvDetailImage = null;
    target.mScrollView = null;
  }
}
