/*
 * Shows a paged, pull-to-refresh list of disaster prevention records of one type, fetched through
 * RegulatorPresenter. initData reads the type argument, wraps the refresh layout in a LoadSir
 * loading/empty service, builds the adapter over mDatas and then requests page 1. Pull-to-refresh
 * resets pageNo to 1 and load-more increments it, and both re-request. Responses return through
 * handleMessage (what 1), which replaces or appends to mDatas and notifies the adapter.
 * hideLoading ends both refresh indicators, and tapping a row opens the detail activity for that
 * record.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;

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
import com.torroren.android.main.helper.TimeHelper;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.presenter.RegulatorPresenter;
import com.torroren.android.main.mvp.ui.activity.DisasterReportHistoryDetailActivity;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DisasterPreventionFragment extends BaseFragment<RegulatorPresenter> implements IView{

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.main_product_search)
    SearchView mMainProductSearch;
    @BindView(R.id.ll_top_search)
    PercentLinearLayout mLlTopSearch;
    @BindView(R.id.ll_top_sort)
    PercentLinearLayout mLlTopSort;
    @BindView(R.id.mRvmyProductList)
    RecyclerView mMRvmyProductList;

    /**
     * Backing list handed to the adapter in initAdpater; updates clear and append to this same
     * list in place, then notify the adapter.
     */
    private List<AddInfoReportData.DisasterPreventionListResult.DataBean> mDatas = new ArrayList<>();
    CommonAdapter mSupplierProductAdapter;

    TextView mTvEmpty;
    private LoadService loadOrderService;
    private LinearLayoutManager mLayoutManager;
    @BindView(R.id.ll_info_layout)
    RelativeLayout mLlInfoLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    Context context;
    /**
     * One-based page counter: page 1 means replace the list, higher pages append; it is reset on
     * refresh, incremented on load-more and rolled back when a later page comes back empty.
     */
    int pageNo = 1;
    /**
     * Taken from the "type" argument; sent as the request type and shown in the empty-state
     * message.
     */
    String disasterType;
    String category;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.ll_product_main)
    PercentLinearLayout mLlProductMain;

    /**
     * Arguments are stored under "type" and "category"; initData reads "type" back from them.
     */
    public static DisasterPreventionFragment getInstance(String type, String category) {
        DisasterPreventionFragment fragment = new DisasterPreventionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("category", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    View view;

    /**
     * Reuses the inflated view across calls and inflates only the first time.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // A view can have only one parent, so a cached view still attached to an earlier
            // container is detached before being returned and added again.
            if (view != null) {//view不为空。移除
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {//view为空，赋值
                view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_product_list, container, false);
            }
           context = getActivity();
        } catch (InflateException e) {

        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();

        // Falls back to the given default string when the fragment was created without a "type"
        // argument.
        disasterType=getArguments().getString("type","洪涝");
        // The loading service is registered before the first request so the empty callback can be
        // shown when the first response arrives.
        initLoading();
        initAdpater();

        getDisasterPreventionList();

    }

    /**
     * Requests page pageNo with 10 records per page for disasterType; the presenter replies to
     * this fragment's handleMessage.
     */
    private void getDisasterPreventionList() {
        AddInfoReportData.DisasterPreventionListParma parma=new AddInfoReportData.DisasterPreventionListParma();
        parma.page=pageNo;
        parma.limit=10;
        parma.type=disasterType;
        mPresenter.getDisasterPreventionList(context, Message.obtain(this),parma);
    }

    @Override
    public void initListener() {

        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes the success handler clear the list rather than
                // append.
                pageNo=1;
               getDisasterPreventionList();
            }
        });

        //加载更多
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request; if that page is empty the success handler
                // decrements it, so 3 becomes 4 and then 3 again, and the next load-more asks for
                // page 4 once more.
                pageNo++;
               getDisasterPreventionList();
            }
        });

    }

    @Override
    public RegulatorPresenter obtainPresenter() {
        return new RegulatorPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // The binder's unbind sets mRefreshLayout to null, so a late response after the view is
        // gone skips this.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        // Only result code 1 (the list response) is handled; other codes are ignored.
        switch (message.what) {
            case 1:
                serviceDisasterPreventionListSuccess(message.obj);
                break;
        }
    }

    private void serviceDisasterPreventionListSuccess(Object obj) {
        // The presenter's payload is cast unchecked to a list of records; any other payload type
        // fails with ClassCastException.
        List<AddInfoReportData.DisasterPreventionListResult.DataBean> info = (List<AddInfoReportData.DisasterPreventionListResult.DataBean>) obj;
        // An empty or null page 1 switches to the empty-state view; an empty later page only
        // undoes the load-more increment.
        if (info == null || info.isEmpty()||info.size()<=0) {
            if (pageNo == 1) {
                if (loadOrderService != null) {
                    loadOrderService.showCallback(EmptyCallback.class);
                }
            } else if (pageNo > 1) {
                pageNo--;
            }
        } else {

            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }

            if (pageNo == 1) {

                mDatas.clear();
            }
            // Size before appending is the start of the inserted range: with 10 items and a
            // 10-item page 2, items 10 through 19 are reported as inserted.
            int preEndIndex = mDatas.size();
            mDatas.addAll(info);
            // Page 1 cleared the list, so the whole data set is reported changed instead of an
            // inserted range.
            if (pageNo == 1) {
                mSupplierProductAdapter.notifyDataSetChanged();

            } else {
                mSupplierProductAdapter.notifyItemRangeInserted(preEndIndex, info.size());

            }


        }
    }

    @Override
    public void setData(Object data) {

    }

    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mMRvmyProductList.setLayoutManager(mLayoutManager);
        mMRvmyProductList.setNestedScrollingEnabled(false);


        mSupplierProductAdapter = new CommonAdapter<AddInfoReportData.DisasterPreventionListResult.DataBean>(getActivity(),
                R.layout.layout_disaster_prevention_item, mDatas) {


            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            protected void convert(ViewHolder holder, AddInfoReportData.DisasterPreventionListResult.DataBean info, int position) {
                // The record's time is parsed with the "yyyy-MM-dd" pattern into a long, then
                // formatted twice to fill the year view and the month-day view separately.
                long date= TimeHelper.getStringToDate(info.time,"yyyy-MM-dd");
                String  year= TimeHelper.getDateToString(date,"yyyy");
                String  time= TimeHelper.getDateToString(date,"MM-dd");
                holder.setText(R.id.tv_info_year,year);

                holder.setText(R.id.tv_info_time,time);
                holder.setText(R.id.tv_news_title,info.content);


                // custom_info can be null; the reporter name is then blank, otherwise it is
                // wrapped in 【】 brackets.
                if (info.custom_info==null){
                    holder.setText(R.id.tv_report_name,"");
                }else {
                    holder.setText(R.id.tv_report_name,"【"+info.custom_info.name+"】");
                }

                    holder.setText(R.id.tv_type_text,info.type);



                // The listener is set on every bind, so a recycled row always opens the record
                // currently bound to it.
                holder.getView(R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent = new Intent(context, DisasterReportHistoryDetailActivity.class);
                        // The id is concatenated with an empty string so it is passed as a String
                        // extra under "disasterID".
                        intent.putExtra("disasterID", "" + info.id);
                        startActivity(intent);

                    }
                });

            }


        };


      mMRvmyProductList.setAdapter(mSupplierProductAdapter);

    }

    void initLoading() {
        // Registration happens only once, even if initLoading runs again.
        if (loadOrderService == null) {
            //初始化加载页面
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Retry shows the loading view and re-requests the current pageNo.
                    loadOrderService.showCallback(LoadingCallback.class);
                    getDisasterPreventionList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    String str = "没有 <font color='#ff8a00'>" + disasterType + "</font> 信息!";
                    Spanned span;
                    // From API 24 on, the two-argument fromHtml with legacy mode is used; older
                    // versions only have the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        span=Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
                    }
                    else{
                        span=Html.fromHtml(str);
                    }
                    mTvEmpty.setText(span);

                }
            });


        }

    }


}
