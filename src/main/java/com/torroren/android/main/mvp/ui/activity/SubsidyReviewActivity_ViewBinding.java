/*
 * Binds the seventeen views of the review screen to SubsidyReviewActivity's fields by id and
 * releases them again on unbind. Lookups run in the constructor in the order of the assignments. A
 * missing or mistyped view stops binding with an exception at that field, so the fields after it
 * stay unset. unbind nulls the target reference first and then every bound field, and a second
 * call throws.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.android.R;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class SubsidyReviewActivity_ViewBinding implements Unbinder {
    private SubsidyReviewActivity target;

    @UiThread
    public SubsidyReviewActivity_ViewBinding(SubsidyReviewActivity target) {
        // Searching from the window's decor view covers all the content the activity has set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubsidyReviewActivity_ViewBinding(SubsidyReviewActivity target, View source) {
        this.target = target;

        // The quoted field names only serve as the exception message when a lookup fails.
        target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
        target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
        target.mTvSubsidyTitle = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_title, "field 'mTvSubsidyTitle'", TextView.class);
        target.mTvSubsidyUser = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_user, "field 'mTvSubsidyUser'", TextView.class);
        target.mTvSubsidyTime = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_time, "field 'mTvSubsidyTime'", TextView.class);
        target.mTvSubsidyNum = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_num, "field 'mTvSubsidyNum'", TextView.class);
        target.mTvSubsidyBasis = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_basis, "field 'mTvSubsidyBasis'", TextView.class);
        target.mTvSubsidyType = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_type, "field 'mTvSubsidyType'", TextView.class);
        target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
        // The reason box is bound as an EditText, so a view with that id of another type fails the
        // cast here.
        target.mEtSubsidyReason = Utils.findRequiredViewAsType(source, R.id.et_subsidy_reason, "field 'mEtSubsidyReason'", EditText.class);
        target.mtvSubsidyStatus = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_status, "field 'mtvSubsidyStatus'", TextView.class);
        // Both buttons are resolved even though initData later hides their container for a request
        // that already has a status.
        target.mBtnDisagree = Utils.findRequiredViewAsType(source, R.id.btn_disagree, "field 'mBtnDisagree'", Button.class);
        target.mBtnAgree = Utils.findRequiredViewAsType(source, R.id.btn_agree, "field 'mBtnAgree'", Button.class);
        target.mBbBt = Utils.findRequiredViewAsType(source, R.id.bb_bt, "field 'mBbBt'", PercentLinearLayout.class);
        target.mRvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'mRvImage'", RecyclerView.class);
        target.mllSubsidyStatus = Utils.findRequiredViewAsType(source, R.id.ll_subsidy_status, "field 'mllSubsidyStatus'", PercentLinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubsidyReviewActivity target = this.target;
        // Guards against a second unbind, since the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views; any click listener in
        // the activity that reads a field after this sees null.
        target.mLlLineTop = null;
        target.mLlBarMenu = null;
        target.mTvSubsidyTitle = null;
        target.mTvSubsidyUser = null;
        target.mTvSubsidyTime = null;
        target.mTvSubsidyNum = null;
        target.mTvSubsidyBasis = null;
        target.mTvSubsidyType = null;
        target.mTvDetail = null;
        target.mEtSubsidyReason = null;
        target.mtvSubsidyStatus = null;
        target.mBtnDisagree = null;
        target.mBtnAgree = null;
        target.mBbBt = null;
        target.mRvImage = null;
        target.mllSubsidyStatus = null;
        target.mScrollView = null;
    }
}
