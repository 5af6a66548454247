/*
 * Binds the views of DisasterReportActivity's layout to that activity's fields, and releases them
 * again. A constructor looks up each view by resource id under a root view, checks it against the
 * field's declared type and assigns it straight into the target's field, so those fields cannot be
 * private. The one-argument constructor uses the activity window's decor view as that root. unbind
 * may run once after binding: it drops the activity reference and nulls every field it set.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class DisasterReportActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity; unbind sets it to null to mark the bindings as cleared.
   */
  private DisasterReportActivity target;

  @UiThread
  public DisasterReportActivity_ViewBinding(DisasterReportActivity target) {
    // Searches the whole decor view, so the activity's content view must already be set or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisasterReportActivity_ViewBinding(DisasterReportActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type; the quoted field name appears in that error. Here the field ll_line takes the view
    // with id ll_line_top.
    target.ll_line = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'll_line'", PercentLinearLayout.class);
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mTvDisasterType = Utils.findRequiredViewAsType(source, R.id.tv_disaster_type, "field 'mTvDisasterType'", TextView.class);
    target.mLlTvSelectType = Utils.findRequiredViewAsType(source, R.id.ll_tv_select_type, "field 'mLlTvSelectType'", LinearLayout.class);
    target.mTvDisasterLeave = Utils.findRequiredViewAsType(source, R.id.tv_disaster_leave, "field 'mTvDisasterLeave'", TextView.class);
    target.mLlTvSelectLeave = Utils.findRequiredViewAsType(source, R.id.ll_tv_select_leave, "field 'mLlTvSelectLeave'", LinearLayout.class);
    target.mTvDisasterPlace = Utils.findRequiredViewAsType(source, R.id.tv_disaster_place, "field 'mTvDisasterPlace'", EditText.class);
    target.mSelectDisasterTime = Utils.findRequiredViewAsType(source, R.id.select_disaster_time, "field 'mSelectDisasterTime'", TextView.class);
    target.mLlTvSelectDisasterTime = Utils.findRequiredViewAsType(source, R.id.ll_tv_select_disaster_time, "field 'mLlTvSelectDisasterTime'", LinearLayout.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", EditText.class);
    target.mIvUploadImage = Utils.findRequiredViewAsType(source, R.id.iv_upload_image, "field 'mIvUploadImage'", ImageView.class);
    target.mLlUploadImage = Utils.findRequiredViewAsType(source, R.id.ll_upload_image, "field 'mLlUploadImage'", LinearLayout.class);
    target.mRvUploadImage = Utils.findRequiredViewAsType(source, R.id.rv_upload_image, "field 'mRvUploadImage'", RecyclerView.class);
    target.mTvPushBt = Utils.findRequiredViewAsType(source, R.id.tv_push_bt, "field 'mTvPushBt'", Button.class);
    target.mBbBt = Utils.findRequiredViewAsType(source, R.id.bb_bt, "field 'mBbBt'", PercentLinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisasterReportActivity target = this.target;
    // A second call fails loudly because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object itself is
    // still referenced.
    target.ll_line = null;
    target.mLlBarMenu = null;
    target.mTvDisasterType = null;
    target.mLlTvSelectType = null;
    target.mTvDisasterLeave = null;
    target.mLlTvSelectLeave = null;
    target.mTvDisasterPlace = null;
    target.mSelectDisasterTime = null;
    target.mLlTvSelectDisasterTime = null;
    target.mTvDetail = null;
    target.mIvUploadImage = null;
    target.mLlUploadImage = null;
    target.mRvUploadImage = null;
    target.mTvPushBt = null;
    target.mBbBt = null;
    target.mScrollView = null;
  }
}
