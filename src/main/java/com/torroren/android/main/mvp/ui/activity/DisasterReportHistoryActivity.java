/*
 * Shows a paged, pull-to-refresh list of past disaster reports, and opens a detail screen for the
 * row that is tapped. initData asks the presenter for page 1 and builds the adapter over mDatas;
 * the reply comes back in handleMessage with what == 1, and serviceProductSuccess merges that page
 * into mDatas. pageNo is shared state: refresh resets it to 1, load-more raises it before the
 * request, and an empty reply for a later page lowers it again. LoadSir wraps the refresh layout
 * to switch between the loading, empty and content views.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torroren.android.R;
import com.torroren.android.app.callback.EmptyCallback;
import com.torroren.android.app.callback.LoadingCallback;
import com.torroren.android.main.helper.AlertHelper;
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

/**
 * 灾情上报历史
 */
public class DisasterReportHistoryActivity extends BaseActivity<ProductMenuPresenter> implements IView {

    /**
     * Strip at the top of the screen; onResume gives it the height of the status bar.
     */
    @BindView(R.id.ll_line_top)
    PercentLinearLayout ll_line;//顶部导航
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.rv_report_history)
    RecyclerView mRvReportHistory;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;


    /**
     * Set to this in initData and used by the adapter, the presenter calls and the detail intent.
     */
    Context context;
    /**
     * The adapter's backing list; it is changed in place, so the adapter sees each change once it
     * is notified.
     */
    private List<AddInfoReportData.DisasterReportHistoryResult.DisasterReportHistory> mDatas = new ArrayList<>();
    CommonAdapter mDisasteradapter;
    /**
     * Page to request next, counting from 1; each request asks for 10 items.
     */
    int pageNo=1;
    /**
     * Created once by initLoading; it replaces mRefreshLayout with a container that can show the
     * loading or empty callback views.
     */
    private LoadService loadOrderService;//加载动画
    TextView mTvEmpty;


    @Override
    public void showLoading() {

    }


    @Override
    public void hideLoading() {
        // Finishes both the refresh and the load-more indicators, because both gestures go through
        // the same request and the reply does not say which one started it.
        if(mRefreshLayout!=null){
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(this).showCenterToast(message);

    }

    @Override
    public void handleMessage(Message message) {
        // Only code 1, the history page reply, is handled; any other code is ignored.
        switch (message.what) {
            case 1://灾情上报历史
                serviceProductSuccess(message.obj);

                break;

        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_disaster_report_history;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        // The LoadSir wrapper is registered before the first request so that serviceProductSuccess
        // can switch its state; serviceProductSuccess also uses mDisasteradapter, so the reply
        // must not be handled before initAdpater has run.
        initLoading();
        getDisasterReportHistory();//灾情上报历史
        initAdpater();
    }
    private  void getDisasterReportHistory(){
        // The request carries the current pageNo and a fixed page size of 10.
        AddInfoReportData.GetFollowBuyerParma parma=new AddInfoReportData.GetFollowBuyerParma();
        parma.page=pageNo;
        parma.limit=10;
        mPresenter.getDisasterReportHistory(context, Message.obtain(this),parma);
    }

    /**
     * 初始化适配器
     */
    private void initAdpater() {
        mDatas.clear();
        LinearLayoutManager layoutManage = new LinearLayoutManager(context);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        mRvReportHistory.setItemAnimator(new DefaultItemAnimator());
        // Adds a 2-unit gap between rows, using the decoration class defined in
        // PublishingPolicyActivity.
        mRvReportHistory.addItemDecoration(new PublishingPolicyActivity.SpacesItemDecoration(2));
        mRvReportHistory.setLayoutManager(layoutManage);
        mRvReportHistory.setNestedScrollingEnabled(false);
        mDisasteradapter = new CommonAdapter<AddInfoReportData.DisasterReportHistoryResult.DisasterReportHistory>(context, R.layout.disaster_report_history_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final AddInfoReportData.DisasterReportHistoryResult.DisasterReportHistory info, final int position) {
                // Fills one row from a report: type, content, time it happened and time it was
                // created.
                holder.setText(R.id.tv_disaster_type,info.type);
                holder.setText(R.id.tv_disaster_detail,info.content);
                holder.setText(R.id.tv_disaster_happen_time,info.time);
                holder.setText(R.id.tv_disaster_report_time,info.create_time);
                holder.getView(R.id.ll_parent).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent=new Intent(context,DisasterReportHistoryDetailActivity.class);
                        // The id is turned into a String because the detail screen reads it with
                        // getStringExtra; an extra of another type would be read back there as
                        // null.
                        intent.putExtra("disasterID",""+info.id);
                        startActivity(intent);
                    }
                });


            }
        };

        mRvReportHistory.setAdapter(mDisasteradapter);
    }

    @Override
    public void initListener() {
        // The left icon of the navigation bar closes this screen.
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes serviceProductSuccess replace the list instead of
                // appending to it.
                pageNo=1;
                getDisasterReportHistory();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pageNo goes up before the request; serviceProductSuccess undoes this if the page
                // comes back empty.
                pageNo++;
                getDisasterReportHistory();
            }
        });


    }

    public void serviceProductSuccess(Object obj) {
        // obj must be the list of history entries sent by the presenter; null is treated the same
        // as an empty page.
        List<AddInfoReportData.DisasterReportHistoryResult.DisasterReportHistory> info= (List<AddInfoReportData.DisasterReportHistoryResult.DisasterReportHistory>) obj;
        if(info!=null&&!info.isEmpty()&&info.size()>0){
            if(loadOrderService!=null){
                loadOrderService.showSuccess();
            }
            // Page 1 replaces the old rows, so the whole data set is redrawn; later pages are
            // appended.
            if(pageNo==1){
                mDatas.clear();
            }
            // Example: 10 rows are shown and page 2 brings 7, so preEndIndex is 10, the list grows
            // to 17, and notifyItemRangeInserted(10, 7) redraws only the new rows.
            int preEndIndex = mDatas.size();
            mDatas.addAll(info);
            if(pageNo==1){
                mDisasteradapter.notifyDataSetChanged();
            }else{
                mDisasteradapter.notifyItemRangeInserted(preEndIndex,info.size());
            }
        }else {
            // An empty first page shows the empty view; an empty later page rolls pageNo back (3
            // becomes 2), so the next load-more asks for page 3 again.
            if(pageNo==1){
                if(loadOrderService!=null){
                    loadOrderService.showCallback(EmptyCallback.class);
                }

            }else if(pageNo>1){
                pageNo=pageNo-1;
            }
        }
    }

    /**
     * 初始化加载动画
     */
    void initLoading(){
        // The null check means the refresh layout is registered only once, however often this is
        // called.
        if(loadOrderService==null){//注册要替换的view
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Tapping a callback view shows the loading view and requests the current
                    // pageNo again.
                    loadOrderService.showCallback(LoadingCallback.class);
                    getDisasterReportHistory();
                }

            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {



                    mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    String str="没有 <font color='#ff8a00'>上报历史</font> 信息!";
                    CharSequence charSequence;
                    // Html.fromHtml with a flags argument exists only from API 24; older devices
                    // use the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        charSequence = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        charSequence = Html.fromHtml(str);
                    }
                    mTvEmpty.setText(charSequence);

                }
            });

        }

    }
    @Override
    public ProductMenuPresenter obtainPresenter() {
        return new ProductMenuPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The strip fits the system windows and gets zero height below API 19, otherwise the
        // status bar height, so the navigation bar below it sits just under the status bar.
        ll_line.setFitsSystemWindows(true);
        ll_line.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            ll_line.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,0));
        } else {
            ll_line.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.getStatusBarHeight(this)));
        }

    }
}
