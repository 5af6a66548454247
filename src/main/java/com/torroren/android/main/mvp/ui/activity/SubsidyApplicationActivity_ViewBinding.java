/*
 * Binds the views of a SubsidyApplicationActivity. The constructor looks up each view by id inside
 * a source view and stores it in the matching activity field, and unbind sets those fields back to
 * null. Because every lookup is required, binding has to happen after the layout has been set.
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

public class SubsidyApplicationActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can reach the activity; it is null after unbinding.
     */
    private SubsidyApplicationActivity target;

    @UiThread
    public SubsidyApplicationActivity_ViewBinding(SubsidyApplicationActivity target) {
        // Without an explicit source view, the lookups run against the window's decor view, which
        // contains the inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubsidyApplicationActivity_ViewBinding(SubsidyApplicationActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view has another type. The quoted field
        // name is used in that error message.
        target.ll_line = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'll_line'", PercentLinearLayout.class);
        target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
        target.mTvSubsidyTitle = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_title, "field 'mTvSubsidyTitle'", EditText.class);
        target.mTvSelectType = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'mTvSelectType'", TextView.class);
        target.mLlTvSelectType = Utils.findRequiredViewAsType(source, R.id.ll_tv_select_type, "field 'mLlTvSelectType'", LinearLayout.class);
        target.mTvSubsidyNum = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_num, "field 'mTvSubsidyNum'", EditText.class);
        target.mTvSelectPolicy = Utils.findRequiredViewAsType(source, R.id.tv_select_policy, "field 'mTvSelectPolicy'", TextView.class);
        target.mLlTvSelectPolicy = Utils.findRequiredViewAsType(source, R.id.ll_tv_select_policy, "field 'mLlTvSelectPolicy'", LinearLayout.class);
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
        SubsidyApplicationActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped first, so the binding no longer holds the activity.
        this.target = null;

        // Clearing every view field means the activity keeps no references to its views after
        // unbinding.
        target.ll_line = null;
        target.mLlBarMenu = null;
        target.mTvSubsidyTitle = null;
        target.mTvSelectType = null;
        target.mLlTvSelectType = null;
        target.mTvSubsidyNum = null;
        target.mTvSelectPolicy = null;
        target.mLlTvSelectPolicy = null;
        target.mTvDetail = null;
        target.mIvUploadImage = null;
        target.mLlUploadImage = null;
        target.mRvUploadImage = null;
        target.mTvPushBt = null;
        target.mBbBt = null;
        target.mScrollView = null;
    }
}
