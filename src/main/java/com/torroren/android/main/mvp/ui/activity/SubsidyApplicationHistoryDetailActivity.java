/*
 * Shows one subsidy application's details by reusing the disaster report detail layout with
 * relabelled rows. initData reads the record id from the "infoId" intent extra, relabels the rows,
 * asks the presenter for the record and sets up a four-column image grid. The presenter replies
 * through a Message addressed to this view, and handleMessage with what 1 fills the text rows and
 * refills the image list that the grid adapter shares. Loading dialogs, toasts and keyboard
 * closing go through helper classes, and onResume resizes the top spacer to the status bar height.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import com.torroren.android.main.mvp.presenter.ProductMenuPresenter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/*
 * 补贴申请详情
 */
public class SubsidyApplicationHistoryDetailActivity extends BaseActivity<ProductMenuPresenter> implements IView {

    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.tv_disaster_title_text)
    TextView mTvDisasterTitleText;
    @BindView(R.id.ll_tv_disaster_title_text)
    PercentLinearLayout mLlTvDisasterTitleText;
    @BindView(R.id.tv_disaster_report_user)
    TextView mTvDisasterReportUser;
    @BindView(R.id.ll_tv_disaster_report_user)
    PercentLinearLayout mLlTvDisasterReportUser;
    @BindView(R.id.tv_disaster_type_text)
    TextView mTvDisasterTypeText;
    @BindView(R.id.tv_disaster_type)
    TextView mTvDisasterType;
    @BindView(R.id.tv_disaster_place_text)
    TextView mTvDisasterPlaceText;
    @BindView(R.id.tv_disaster_place)
    TextView mTvDisasterPlace;
    @BindView(R.id.tv_disaster_happen_time_text)
    TextView mTvDisasterHappenTimeText;
    @BindView(R.id.tv_disaster_happen_time)
    TextView mTvDisasterHappenTime;
    @BindView(R.id.tv_disaster_report_time_text)
    TextView mTvDisasterReportTimeText;
    @BindView(R.id.tv_disaster_report_time)
    TextView mTvDisasterReportTime;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.rv_detail_image)
    RecyclerView mRvDetailImage;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    /**
     * Backing list of the image adapter; it is cleared and refilled in place, never replaced, so
     * the adapter keeps seeing the current data.
     */
    private List<String> imageUrl = new ArrayList<>();
    Context context;
    /**
     * Record id from the launching intent; null if the extra was not supplied, and then sent as-is
     * in the request.
     */
    String infoId;
    CommonAdapter mImageAdapter;
    /**
     * Last detail result received; it stays in this field after the views are filled.
     */
    AddInfoReportData.SubsidyApplicationHistoryDetailResult info;

    @Override
    public void showLoading() {
        AlertHelper.getInstance(context).showLoading(this, "加载中...");
    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        // Only what 1 is handled; any other message code leaves the screen unchanged.
        switch (message.what) {
            case 1:
                info = (AddInfoReportData.SubsidyApplicationHistoryDetailResult) message.obj;
                // A null result leaves every row with its previous text.
                if (info != null) {
                    mTvDisasterTitleText.setText(info.title);
                    // The row that setView labels 申请时间 shows the creation time, and the next rows
                    // show status, policy basis and amount.
                    mTvDisasterType.setText(info.create_time);
                    // Status code 0 reads pending, 1 approved, and any other value, -1 included,
                    // reads rejected, matching the list screen's filter codes.
                    if (info.status == 0)
                        mTvDisasterPlace.setText("待审核");
                    else if (info.status == 1)
                        mTvDisasterPlace.setText("已通过");
                    else
                        mTvDisasterPlace.setText("未通过");
                    mTvDisasterHappenTime.setText(info.basis);
                    // The amount gets the yuan suffix, e.g. 1500 shows as 1500元.
                    mTvDisasterReportTime.setText(info.amount + "元");
                    mTvDetail.setText(info.content);
                    imageUrl.clear();
                    // addAll requires info.images to be non-null.
                    imageUrl.addAll(info.images);
                    // mImageAdapter must exist by now; initImageAdpater creates it during
                    // initData.
                    mImageAdapter.notifyDataSetChanged();
                }
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        //设置顶部补充控件
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        // Spacer height is the status bar height from API 19 up and zero below it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }

        //关闭键盘
        ComCheckhelper.closeKeyboard(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_disaster_report_history_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read before the request is built, since getSubsidyApplicationHistoryDetail copies it
        // into the parameters.
        infoId = getIntent().getStringExtra("infoId");
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        // Selected state lets the policy-basis text scroll if its layout uses marquee ellipsizing.
        mTvDisasterHappenTime.setSelected(true);
        setView();
        getSubsidyApplicationHistoryDetail();
        initImageAdpater();
    }

    /**
     * Renames the labels of the shared layout for subsidy data, hides the reporter row and shows
     * the title row.
     */
    private void setView() {
        mTvDisasterTypeText.setText("申请时间");
        mTvDisasterPlaceText.setText("申请状态");
        mTvDisasterHappenTimeText.setText("政策依据");
        mTvDisasterReportTimeText.setText("补贴金额");
        mLlTvDisasterReportUser.setVisibility(View.GONE);
        mLlTvDisasterTitleText.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    private void initImageAdpater() {
        // Four images per row, laid out top to bottom.
        GridLayoutManager layoutManage = new GridLayoutManager(context, 4);
        layoutManage.setOrientation(GridLayoutManager.VERTICAL);
        mRvDetailImage.setItemAnimator(new DefaultItemAnimator());
        mRvDetailImage.addItemDecoration(new PublishingPolicyActivity.SpacesItemDecoration(2));
        mRvDetailImage.setLayoutManager(layoutManage);
        // With nested scrolling off, the grid does not scroll by itself and the whole page scrolls
        // inside the NestedScrollView.
        mRvDetailImage.setNestedScrollingEnabled(false);

        // The adapter reads imageUrl by reference, so later changes to the list show after
        // notifyDataSetChanged.
        mImageAdapter = new CommonAdapter<String>(context, R.layout.upload_image_item, imageUrl) {
            @Override
            protected void convert(ViewHolder holder, String info, int position) {
                ImageView imageView = holder.getView(R.id.iv_show_image);
                RequestOptions requestOptions = new RequestOptions();

                // A loading image shows while each URL loads, and a fallback drawable replaces it
                // if loading fails.
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_head);

                Glide.with(context)
                        .setDefaultRequestOptions(requestOptions)
                        .load(info)
                        .into(imageView);
            }
        };
        mRvDetailImage.setAdapter(mImageAdapter);

    }

    @Override
    public ProductMenuPresenter obtainPresenter() {
        // The presenter is built from the application component found through this context.
        return new ProductMenuPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    private void getSubsidyApplicationHistoryDetail() {
        // The disaster report parameter type is reused here, and only its id is set.
        AddInfoReportData.DisasterReportHistoryDetailParma parma = new AddInfoReportData.DisasterReportHistoryDetailParma();
        parma.id = infoId;
        // Message.obtain(this) addresses the reply to this view, so results arrive in
        // handleMessage.
        mPresenter.getSubsidyApplicationHistoryDetail(context, Message.obtain(this), parma);
    }
}
