/*
 * Connects the nine view fields of PublishInfoActivity to the views with matching ids found under
 * a source view. unbind nulls them again. After unbind, the binding no longer points at the
 * activity and the activity's fields no longer hold views.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class PublishInfoActivity_ViewBinding implements Unbinder {
  private PublishInfoActivity target;

  @UiThread
  public PublishInfoActivity_ViewBinding(PublishInfoActivity target) {
    // Defaults the search root to the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishInfoActivity_ViewBinding(PublishInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails with an error that
    // names the field given in the description string.
    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mTvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'mTvInfoTitle'", EditText.class);
    target.mTvInfoType = Utils.findRequiredViewAsType(source, R.id.tv_info_type, "field 'mTvInfoType'", TextView.class);
    target.mLlTvSelectType = Utils.findRequiredViewAsType(source, R.id.ll_tv_select_type, "field 'mLlTvSelectType'", LinearLayout.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", EditText.class);
    target.mTvPushBt = Utils.findRequiredViewAsType(source, R.id.tv_push_bt, "field 'mTvPushBt'", Button.class);
    // mBbBt and mScrollView are bound even though the activity's code never reads them.
    target.mBbBt = Utils.findRequiredViewAsType(source, R.id.bb_bt, "field 'mBbBt'", PercentLinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishInfoActivity target = this.target;
    // The target is nulled first, so a repeated unbind throws instead of running the clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views once unbind has run.
    target.mLlLineTop = null;
    target.mLlBarMenu = null;
    target.mTvInfoTitle = null;
    target.mTvInfoType = null;
    target.mLlTvSelectType = null;
    target.mTvDetail = null;
    target.mTvPushBt = null;
    target.mBbBt = null;
    target.mScrollView = null;
  }
}
