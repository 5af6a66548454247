/*
 * Builds the regulator home screen: a banner list of three fixed drawables, a four-column grid of
 * function entries, and a pull-to-refresh wrapper. The grid's entries come from parallel name,
 * code and icon arrays in ApiConfig, and a tap is dispatched by the tapped entry's code to a web
 * page, an activity or an ARouter route. initView inflates the layout, initData fills the banner
 * and then calls initViews to build the grid, and initListener wires the header text and the
 * refresh gestures. Refresh and load-more fetch nothing here; they post an EventBus Message tagged
 * "PAGE_REFRESH" and close their indicators at once. onResume sizes the top strip to the status
 * bar height.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torroren.android.R;
import com.torroren.android.app.ApiConfig;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.WebConstant;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.mvp.entity.MenuData;
import com.torroren.android.main.mvp.presenter.RegulatorPresenter;
import com.torroren.android.main.mvp.ui.activity.DisasterPreventionActivity;
import com.torroren.android.main.mvp.ui.activity.InfoReportTypeActivity;
import com.torroren.android.main.mvp.ui.activity.MarketSituationActivity;
import com.torroren.android.main.mvp.ui.activity.PublishInfoListActivity;
import com.torroren.android.main.mvp.ui.activity.SubsidyApprovalActivity;
import com.torroren.android.main.mvp.ui.activity.WebActivity;
import com.torroren.android.main.mvp.ui.adapter.BannerViewRoundAdapter;
import com.torroren.android.main.mvp.ui.adapter.FunctionPointAdapter;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class MainHomeRegulatorFragment  extends BaseFragment<RegulatorPresenter> implements IView {

    /**
     * Set from getActivity() in both initView and initData; the adapters, intents and toasts all
     * use it.
     */
    Context context;
    @BindView(R.id.top_line)
    PercentLinearLayout mTopLine;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.rv_banner)
    RecyclerView mRvBanner;
    @BindView(R.id.mRvMenu)
    RecyclerView mRvMenu;
    @BindView(R.id.ll_show_product)
    PercentLinearLayout mLlShowProduct;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.ll_startTime2)
    TextView mLlStartTime2;
    @BindView(R.id.ll_top_bottom)
    PercentLinearLayout mLlTopBottom;
    @BindView(R.id.ll_checkView)
    PercentLinearLayout mLlCheckView;
    @BindView(R.id.ll_homeme_main)
    PercentLinearLayout mLlHomemeMain;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Drawable ids shown by the banner, cleared and refilled on each initData so a repeat call
     * still holds exactly three.
     */
    private List<Integer> picRes = new ArrayList<>();
    private FunctionPointAdapter mMainHomeMenuAdapter;

    /**
     * Kept across initView calls so an earlier layout can be detached from its old parent before a
     * new one is inflated.
     */
    View view;

    /**
     * Backs the menu adapter and is read by the click listener, so an adapter position is an index
     * into this list.
     */
    private List<MenuData.MenuAuthModuleList.MenuAuth> mMenuDatas = new ArrayList<>();
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try {
            // A view still attached to a parent from an earlier pass is removed first, since a
            // view can have only one parent.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            // attachToRoot is false because the fragment host adds the returned view to the
            // container itself.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_regulator, container, false);
            context = getActivity();

        } catch (InflateException e) {
        }
        // If inflation throws InflateException it is caught, and whatever view already held is
        // returned, which is null on a first pass.
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        // A vertical LinearLayoutManager, so the three banner images stack top to bottom.
        mRvBanner.setLayoutManager(new LinearLayoutManager(getActivity()));
        picRes.clear();
        picRes.add(R.drawable.iv_b01);
        picRes.add(R.drawable.iv_b02);
        picRes.add(R.drawable.iv_b03);
        BannerViewRoundAdapter adapter = new BannerViewRoundAdapter(picRes,context);
        mRvBanner.setAdapter(adapter);
        initViews();
    }

    /**
     * Builds one MenuAuth per configured name and binds the grid adapter and its click handling.
     */
    private void initViews(){
        if (mMainHomeMenuAdapter!=null){
            mMainHomeMenuAdapter.notifyDataSetChanged();
        }
        int i=0;
        // i walks the name array and picks the code and icon at the same index, so the code and
        // icon arrays must be at least as long as the name array.
        for (String str : ApiConfig.menuregulatorNameArr){
            MenuData.MenuAuthModuleList.MenuAuth  menuAuth=new MenuData.MenuAuthModuleList.MenuAuth();
            menuAuth.name=str;
            menuAuth.code=ApiConfig.menuregulatorCodeArr[i];
            menuAuth.icon=ApiConfig.menuregulatorIconArr[i];
            mMenuDatas.add(menuAuth);
            i++;
        }
        mMainHomeMenuAdapter = new FunctionPointAdapter(context, mMenuDatas);
        // Four columns, so eight entries would fill two rows of four.
        mRvMenu.setLayoutManager(new GridLayoutManager(context, 4));
        mRvMenu.setAdapter(mMainHomeMenuAdapter);

        mMainHomeMenuAdapter.setOnItemClickLitener(new FunctionPointAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Entries match by code, not position, and are tested against code slots 0 to 7 in
                // turn; a code matching none of them does nothing. An entry whose code is null
                // would throw here.
                if (mMenuDatas.get(position).code.equals(ApiConfig.menuregulatorCodeArr[0])){
                    // Only the first entry is gated: a login result with no custom_info shows a
                    // toast telling the user to apply to become a regulator first, and opens
                    // nothing.
                    if (CommDateGlobal.getLoginResultInfo(context).custom_info == null ) {
                        AlertHelper.getInstance(context).showToast("你还未成为监管者，请先申请！");
                        return;
                    }
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", WebConstant.regulatorproduceindexUrl);
                    // WebActivity reads the page address from "url" and its header text from
                    // "titleName".
                    intent.putExtra("titleName", "生产规模");
                    ArtUtils.startActivity(intent);
                }else if (mMenuDatas.get(position).code.equals(ApiConfig.menuregulatorCodeArr[1])){
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", WebConstant.regulatorproduceUrl);
                    intent.putExtra("titleName", "产品销售");
                    ArtUtils.startActivity(intent);
                }else if (mMenuDatas.get(position).code.equals(ApiConfig.menuregulatorCodeArr[2])){
                    Intent intent = new Intent(getActivity(), MarketSituationActivity.class);
                    ArtUtils.startActivity(intent);
                }else if (mMenuDatas.get(position).code.equals(ApiConfig.menuregulatorCodeArr[3])){
                    // Same route, index and slide-in transition as the header text tap in
                    // initListener.
                    ARouter.getInstance().build("/supervise/agriculturalpolicy/home")
                            .withInt("index", 0)
                            .withTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain)
                            .navigation();
                }else if (mMenuDatas.get(position).code.equals(ApiConfig.menuregulatorCodeArr[4])){
                    Intent intent = new Intent(getActivity(), SubsidyApprovalActivity.class);
                    // member_type 4 is passed to SubsidyApprovalActivity as an int extra.
                    intent.putExtra("member_type",4);
                    ArtUtils.startActivity(intent);
                }else if (mMenuDatas.get(position).code.equals(ApiConfig.menuregulatorCodeArr[5])){
                    Intent intent = new Intent(context, DisasterPreventionActivity.class);
                    ArtUtils.startActivity(intent);
                }else if (mMenuDatas.get(position).code.equals(ApiConfig.menuregulatorCodeArr[6])){
                    ArtUtils.startActivity(PublishInfoListActivity.class);
                }else if (mMenuDatas.get(position).code.equals(ApiConfig.menuregulatorCodeArr[7])){
                    ArtUtils.startActivity(InfoReportTypeActivity.class);
                }
            }
        });
    }

    @Override
    public void initListener() {
        // The header text opens the same policy route as menu code slot 3.
        mLlStartTime2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/supervise/agriculturalpolicy/home")
                        .withInt("index", 0)
                        .withTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain)
                        .navigation();
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // The what value tells subscribers which gesture fired, 20201 for refresh and
                // 20202 for load-more; only subscribers registered for the "PAGE_REFRESH" tag
                // receive it.
                Message messages=new Message();
                messages.what=20201;
                EventBus.getDefault().post(messages, "PAGE_REFRESH");

                // Closed immediately rather than after any load, so the spinner only flashes.
                mRefreshLayout.finishRefresh();

            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Message messages=new Message();
                messages.what=20202;
                EventBus.getDefault().post(messages, "PAGE_REFRESH");
                mRefreshLayout.finishLoadmore();

            }
        });
    }

    @Override
    public RegulatorPresenter obtainPresenter() {
        // The presenter is built from the app component that ArtUtils takes from the hosting
        // activity.
        return new RegulatorPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // The null check matters because unbinding sets mRefreshLayout to null, and this may be
        // called after that.
        if (mRefreshLayout!=null){
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(String message) {
        // Uses the stored context, so it relies on initView or initData having set it.
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(com.torroren.networklib.mvp.Message message) {

    }
    @Override
    public void setData(Object data) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, so the top strip's height tracks the current status bar.
        mTopLine.setFitsSystemWindows(true);
        mTopLine.setClipToPadding(true);
        //4.4以下不占位，4.4及以上为状态栏留出占位高度
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Below KitKat the strip gets zero height; from KitKat on it gets the status bar's
            // pixel height, so content starts below the bar.
            mTopLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        } else {
            mTopLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(getActivity())));
        }
    }

    //获取状态栏高度
    private static int getStatusBarHeight(Context context) {
        // Looks up the platform's own "status_bar_height" dimension by name; the result is in
        // pixels for the current display density.
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }
}
