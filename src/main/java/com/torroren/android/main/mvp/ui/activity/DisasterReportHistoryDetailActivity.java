/*
 * Shows one disaster report: who reported it, its type, place, dates, description and a grid of
 * images. initData reads the report id from the "disasterID" extra, asks the presenter for the
 * detail and builds the image adapter. The reply arrives in handleMessage with what == 2; it fills
 * the text views and refills the shared imageUrl list. Dates are parsed with a two-digit-year
 * pattern and shown with a four-digit year. onResume sizes the top strip to the status bar and
 * closes the keyboard.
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
import com.torroren.android.main.helper.TimeHelper;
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

/**
 * 灾情上报-上报历史-详情
 * */
public class DisasterReportHistoryDetailActivity extends BaseActivity<ProductMenuPresenter> implements IView {

    Context context;
    CommonAdapter mImageAdapter;
    /**
     * Backing list of the image grid; each detail reply refills it in place, so the adapter keeps
     * the same list.
     */
    private List<String> imageUrl = new ArrayList<>();
    /**
     * Report id sent to the presenter; initData overwrites it with the value passed by the history
     * list.
     */
    String disasterID="";
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.ll_tv_disaster_report_user)
    PercentLinearLayout mLlTvDisasterReportUser;
    @BindView(R.id.tv_disaster_report_user)
    TextView mTvDisasterReportUser;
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
    @BindView(R.id.tv_disaster_title_text)
    TextView mTvDisasterTitleText;
    @BindView(R.id.ll_tv_disaster_title_text)
    PercentLinearLayout mLlTvDisasterTitleText;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.rv_detail_image)
    RecyclerView mRvDetailImage;

    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;


    @Override
    public void showLoading() {
        AlertHelper.getInstance(context).showLoading(this,"加载中...");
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
        switch (message.what) {
            case 2://灾情上报历史详情
                // Only code 2, the detail reply, is handled; a null reply leaves the screen
                // unchanged.
                AddInfoReportData.DisasterReportHistoryDetailResult info= (AddInfoReportData.DisasterReportHistoryDetailResult) message.obj;
                if(info!=null){
                    // Both dates go through TimeHelper: parsed with yy-MM-dd, then written with
                    // yyyy-MM-dd, so a date of 5 March 2018 is shown as 2018-03-05.
                    long hapepentime=TimeHelper.getStringToDate(info.time,"yy-MM-dd");
                    long reporttime=TimeHelper.getStringToDate(info.create_time,"yy-MM-dd");
                    String strhapepentime=TimeHelper.getDateToString(hapepentime,"yyyy-MM-dd");
                    String strreporttime=TimeHelper.getDateToString(reporttime,"yyyy-MM-dd");

                    // With no custom_info the reporter field is set to blank, so no earlier text
                    // stays in it.
                    if(info.custom_info!=null){
                        mTvDisasterReportUser.setText(info.custom_info.name);
                    }else {
                        mTvDisasterReportUser.setText("");
                    }
                    mTvDisasterType.setText(info.type);
                    mTvDisasterPlace.setText(info.area);
                    mTvDisasterHappenTime.setText(strhapepentime);
                    mTvDisasterReportTime.setText(strreporttime);
                    mTvDetail.setText(info.content);
                    // Clearing and refilling keeps the list object the adapter holds. info.images
                    // must not be null, because ArrayList.addAll throws on a null collection.
                    imageUrl.clear();
                    imageUrl.addAll(info.images);
                    // mImageAdapter is created in initData, which runs initImageAdpater right
                    // after the request is sent.
                    mImageAdapter.notifyDataSetChanged();
                }

                break;

        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_disaster_report_history_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);

        // The history list passes this extra as a String.
        disasterID=getIntent().getStringExtra("disasterID");
        getDisasterReportHistoryDetail(); //灾情上报历史详情

        initImageAdpater();
    }

    private void initImageAdpater(){
        // Four columns, so for example 6 images take two rows of 4 and 2.
        GridLayoutManager layoutManage=new GridLayoutManager(context,4);
        layoutManage.setOrientation(GridLayoutManager.VERTICAL);
        mRvDetailImage.setItemAnimator(new DefaultItemAnimator());
        mRvDetailImage.addItemDecoration(new PublishingPolicyActivity.SpacesItemDecoration(2));
        mRvDetailImage.setLayoutManager(layoutManage);
        mRvDetailImage.setNestedScrollingEnabled(false);
        mImageAdapter=new CommonAdapter<String>(context,R.layout.upload_image_item,imageUrl) {
            @Override
            protected void convert(ViewHolder holder, final String info, final int position) {
                ImageView imageView=holder.getView(R.id.iv_show_image);

                RequestOptions requestOptions = new RequestOptions();
                // The loading image is shown while Glide fetches the URL; the iv_head image is
                // shown if the fetch fails.
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);//加载中的图片
                requestOptions.error(R.drawable.iv_head);//加载出错的图片
                Glide.with(context).setDefaultRequestOptions(requestOptions).load(info).into(imageView);


            }
        };
        mRvDetailImage.setAdapter(mImageAdapter);
    }
    private  void getDisasterReportHistoryDetail(){
        AddInfoReportData.DisasterReportHistoryDetailParma parma=new AddInfoReportData.DisasterReportHistoryDetailParma();
        // The id is the only parameter of the detail request.
        parma.id=disasterID;
        mPresenter.getDisasterReportHistoryDetail(context, Message.obtain(this),parma);

    }



    @Override
    public void initListener() {
        // The left icon of the navigation bar closes the screen.
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

    }


    @Override
    public ProductMenuPresenter obtainPresenter() {
        return new ProductMenuPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }
    @Override
    public void onResume() {
        super.onResume();
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        // Zero height below API 19, otherwise the status bar height, just as in the history list
        // screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,0));
        } else {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.getStatusBarHeight(this)));
        }

        ComCheckhelper.closeKeyboard(this);

    }
}
