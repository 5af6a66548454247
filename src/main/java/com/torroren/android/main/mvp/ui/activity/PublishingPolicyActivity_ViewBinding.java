/*
 * Binds fifteen views of a PublishingPolicyActivity layout to that activity's fields and releases
 * them again under ButterKnife's Unbinder contract. The two-argument constructor looks up each
 * view by resource ID under a root view, casts it to the declared widget type and stores it on the
 * activity. unbind() nulls the same fifteen fields and can succeed only once per instance.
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

public class PublishingPolicyActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind() can reach the activity later, and set to null there to mark the binding
   * as cleared.
   */
  private PublishingPolicyActivity target;

  @UiThread
  public PublishingPolicyActivity_ViewBinding(PublishingPolicyActivity target) {
    // The decor view spans the whole window, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishingPolicyActivity_ViewBinding(PublishingPolicyActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by ID under source and casts it to the given class. If the ID is
    // absent or the view has another type, it throws IllegalStateException quoting the field
    // description, and the constructor stops with the later fields unset.
    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    // The views under tv_news_title and tv_special must be EditText widgets for these casts to
    // pass.
    target.mTvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'mTvNewsTitle'", EditText.class);
    target.mTvNewsType = Utils.findRequiredViewAsType(source, R.id.tv_news_type, "field 'mTvNewsType'", TextView.class);
    target.mLlTvNewsType = Utils.findRequiredViewAsType(source, R.id.ll_tv_news_type, "field 'mLlTvNewsType'", LinearLayout.class);
    target.mTvSpecial = Utils.findRequiredViewAsType(source, R.id.tv_special, "field 'mTvSpecial'", EditText.class);
    target.mIvUploadImage = Utils.findRequiredViewAsType(source, R.id.iv_upload_image, "field 'mIvUploadImage'", ImageView.class);
    target.mLlUploadImage = Utils.findRequiredViewAsType(source, R.id.ll_upload_image, "field 'mLlUploadImage'", LinearLayout.class);
    target.mRvUploadImage = Utils.findRequiredViewAsType(source, R.id.rv_upload_image, "field 'mRvUploadImage'", RecyclerView.class);
    // mTvUploadFile is looked up as an ImageView and mTvPushBt below as a Button. A change of
    // widget type in the layout needs the field type and the class passed here changed together.
    target.mTvUploadFile = Utils.findRequiredViewAsType(source, R.id.tv_upload_file, "field 'mTvUploadFile'", ImageView.class);
    target.mLlUploadFile = Utils.findRequiredViewAsType(source, R.id.ll_upload_file, "field 'mLlUploadFile'", LinearLayout.class);
    target.mRvUploadFile = Utils.findRequiredViewAsType(source, R.id.rv_upload_file, "field 'mRvUploadFile'", RecyclerView.class);
    target.mTvPushBt = Utils.findRequiredViewAsType(source, R.id.tv_push_bt, "field 'mTvPushBt'", Button.class);
    target.mBbBt = Utils.findRequiredViewAsType(source, R.id.bb_bt, "field 'mBbBt'", PercentLinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishingPolicyActivity target = this.target;
    // target is null only after an earlier unbind(), so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the constructor stored. Any field added to the constructor needs
    // a matching null assignment in this list.
    target.mLlLineTop = null;
    target.mLlBarMenu = null;
    target.mTvNewsTitle = null;
    target.mTvNewsType = null;
    target.mLlTvNewsType = null;
    target.mTvSpecial = null;
    target.mIvUploadImage = null;
    target.mLlUploadImage = null;
    target.mRvUploadImage = null;
    target.mTvUploadFile = null;
    target.mLlUploadFile = null;
    target.mRvUploadFile = null;
    target.mTvPushBt = null;
    target.mBbBt = null;
    target.mScrollView = null;
  }
}
