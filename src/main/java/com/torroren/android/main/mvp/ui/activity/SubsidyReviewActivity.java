/*
 * Shows a single subsidy request passed in through the intent and, while it is still pending, lets
 * the reviewer approve or reject it with a written reason. initData copies the request's fields
 * into text views and switches the screen to read-only when the request already has a status. It
 * also fills a four-column image grid. The agree and disagree buttons set state and call
 * postSubsidyReview, which sends id, state and reason through the presenter. A reply whose what
 * equals 1 shows a success toast and closes the screen.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torroren.android.R;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.presenter.RegulatorPresenter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class SubsidyReviewActivity extends BaseActivity<RegulatorPresenter> implements IView {
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.tv_subsidy_title)
    TextView mTvSubsidyTitle;
    @BindView(R.id.tv_subsidy_user)
    TextView mTvSubsidyUser;
    @BindView(R.id.tv_subsidy_time)
    TextView mTvSubsidyTime;
    @BindView(R.id.tv_subsidy_num)
    TextView mTvSubsidyNum;
    @BindView(R.id.tv_subsidy_basis)
    TextView mTvSubsidyBasis;
    @BindView(R.id.tv_subsidy_type)
    TextView mTvSubsidyType;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.et_subsidy_reason)
    EditText mEtSubsidyReason;
    @BindView(R.id.tv_subsidy_status)
    TextView mtvSubsidyStatus;
    @BindView(R.id.btn_disagree)
    Button mBtnDisagree;
    @BindView(R.id.btn_agree)
    Button mBtnAgree;
    @BindView(R.id.bb_bt)
    PercentLinearLayout mBbBt;
    @BindView(R.id.rv_image)
    RecyclerView mRvImage;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.ll_subsidy_status)
    PercentLinearLayout mllSubsidyStatus;
    Context context;
    /**
     * Status sent with the review: "1" for agree and "-1" for disagree. The button handlers set it
     * just before postSubsidyReview reads it.
     */
    String state;
    /**
     * Placeholder instance, replaced in initData by the intent extra.
     */
    AddInfoReportData.SubsidyApprovalListResult.SubsidyApprovalList info = new AddInfoReportData.SubsidyApprovalListResult.SubsidyApprovalList();

    @Override
    public void onResume() {
        super.onResume();
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        // 设置顶部占位空间高度
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }
        ComCheckhelper.closeKeyboard(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_subsidy_review;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        // The extra named "info" must be present and of this type, since its fields are read right
        // away without a null check.
        info = (AddInfoReportData.SubsidyApprovalListResult.SubsidyApprovalList) getIntent().getSerializableExtra("info");
        mTvSubsidyTitle.setText(info.title);
        // A request without custom_info shows an empty user name.
        if (info.custom_info == null) {
            mTvSubsidyUser.setText("");
        } else {
            mTvSubsidyUser.setText(info.custom_info.name);
        }
        mTvSubsidyTime.setText(info.create_time);
        mTvSubsidyNum.setText(info.amount);
        mTvSubsidyBasis.setText(info.basis);
        mTvSubsidyType.setText(info.type);
        mTvDetail.setText(info.content);
        // Status 0 keeps the buttons. Any other status hides them, shows the stored reason as
        // read-only text with a hint for an empty one, and labels the result: 1 reads as approved,
        // every other value as not approved.
        if (info.status != 0) {
            mBbBt.setVisibility(View.GONE);
            mEtSubsidyReason.setText(ComCheckhelper.isNullOrEmptyToStr(info.reason));
            mEtSubsidyReason.setClickable(false);
            mEtSubsidyReason.setFocusable(false);
            mEtSubsidyReason.setHint("暂无审核意见！");
            mllSubsidyStatus.setVisibility(View.VISIBLE);
            mtvSubsidyStatus.setText(info.status == 1 ? "审批通过" : "未通过");
        }
        initImageAdpater();
    }

    private void initImageAdpater() {
        // Four columns per row, laid out vertically, so nine images fill three rows of 4, 4 and 1.
        GridLayoutManager layoutManage = new GridLayoutManager(context, 4);
        layoutManage.setOrientation(GridLayoutManager.VERTICAL);
        mRvImage.setItemAnimator(new DefaultItemAnimator());
        mRvImage.addItemDecoration(new PublishingPolicyActivity.SpacesItemDecoration(2));
        mRvImage.setLayoutManager(layoutManage);
        // Turning nested scrolling off lets the surrounding NestedScrollView scroll the grid
        // together with the rest of the page.
        mRvImage.setNestedScrollingEnabled(false);
        // Each entry of info.images becomes one grid item. Inside convert, the String parameter
        // named info shadows the field and holds that item's load source.
        mImageAdapter = new CommonAdapter<String>(context, R.layout.upload_image_item, info.images) {
            @Override
            protected void convert(ViewHolder holder, String info, int position) {
                ImageView imageView = (ImageView) holder.getView(R.id.iv_show_image);
                // Glide shows the loading drawable while fetching and the head drawable if loading
                // fails.
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_head);
                Glide.with(context)
                        .setDefaultRequestOptions(requestOptions)
                        .load(info)
                        .into(imageView);
            }
        };
        mRvImage.setAdapter(mImageAdapter);
    }

    CommonAdapter mImageAdapter;

    @Override
    public void initListener() {
        mBtnAgree.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Agreeing has no check of its own here, but postSubsidyReview still requires a
                // non-empty reason.
                state = "1";
                postSubsidyReview();
            }
        });
        mBtnDisagree.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Rejecting requires a reason; with empty text a toast asks for one, and nothing
                // is sent.
                if (mEtSubsidyReason.getText().toString().equals("") || mEtSubsidyReason.getText().toString().isEmpty()) {
                    AlertHelper.getInstance(SubsidyReviewActivity.this).showCenterToast("请填写拒绝原因/整改措施！");
                } else {
                    state = "-1";
                    postSubsidyReview();
                }
            }
        });
        //返回
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sends the review only when the reason box has text, so a reason is needed for both outcomes;
     * state must already hold the chosen status.
     */
    private void postSubsidyReview() {
        String reson = mEtSubsidyReason.getText().toString();
        if (ComCheckhelper.isNullOrEmpty(reson)) {
            AlertHelper.getInstance(context).showToast("请输入审核意见信息！");
        } else {
            AddInfoReportData.PostSubsidyReviewParma parma = new AddInfoReportData.PostSubsidyReviewParma();
            // Concatenating with "" turns id into its string form.
            parma.id = "" + info.id;
            parma.status = state;
            parma.reason = mEtSubsidyReason.getText().toString();
            // The Message is obtained for this view; handleMessage below acts on what == 1.
            mPresenter.postSubsidyReview(context, Message.obtain(this), parma);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Text from the presenter appears as a centered toast.
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {

        // Only what == 1 is handled, with a success toast and then closing the screen; other
        // values are ignored.
        switch (message.what) {
            case 1: {
                AlertHelper.getInstance(context).showCenterToast("操作成功！");
                finish();
                break;
            }
        }

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public RegulatorPresenter obtainPresenter() {
        return new RegulatorPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }
}
