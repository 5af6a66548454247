/*
 * Shows a paged list of published info items of one type in a RecyclerView inside a
 * pull-to-refresh layout, with load and empty states handled by LoadSir. initData reads the type
 * and title arguments, wraps the layout for load states, builds the adapter and requests page 1.
 * Refresh and load-more share getPublishInfoList and differ only in how they change pageNo. The
 * presenter's reply reaches handleMessage, which passes what == 1 results to
 * serviceInfoListSuccess. That method replaces mDatas on page 1, appends on later pages, and steps
 * pageNo back when a later page comes back empty; tapping an item opens a web page for its id.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
import com.torroren.android.app.WebConstant;
import com.torroren.android.app.callback.EmptyCallback;
import com.torroren.android.app.callback.LoadingCallback;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.helper.TimeHelper;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.presenter.RegulatorPresenter;
import com.torroren.android.main.mvp.ui.activity.WebActivity;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 介绍：发布信息列表
 */

public class PublishInfoListFragment extends BaseFragment<RegulatorPresenter> implements IView {

    /**
     * Cached root view, kept across initView calls so the inflated layout and its bound children
     * are reused instead of inflated again.
     */
    View view;
    @BindView(R.id.mRvmyProductList)
    RecyclerView mRvmyProductList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private LinearLayoutManager mLayoutManager;
    CommonAdapter mSupplierProductAdapter;
    Context context;
    @BindView(R.id.ll_info_layout)
    RelativeLayout ll_info_layout;

    String infoType;
    /**
     * One-based page currently requested; refresh resets it to 1, load-more increments it, and an
     * empty later page decrements it again.
     */
    int pageNo=1;
    String titleName;

    /**
     * Backing list handed to the adapter by reference, so it is changed in place and then followed
     * by an adapter notify call.
     */
    private List<AddInfoReportData.PublishInfoListResult.PublishInfoList> mDatas = new ArrayList<>();
    /**
     * Stores the type and title in the arguments bundle so they survive fragment recreation;
     * initData reads them back, with type defaulting to "1".
     */
    public static PublishInfoListFragment getInstance(String type,String titleName){
        PublishInfoListFragment sf=new PublishInfoListFragment();
        Bundle b=new Bundle();
        b.putString("type",type);
        b.putString("titleName",titleName);
        sf.setArguments(b);
        return sf;
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends both the refresh and load-more animations, so whichever gesture started the request
        // stops spinning; the null check covers a layout field that was never bound or was already
        // cleared.
        if(refreshLayout!=null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }

    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context)
                .showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        // Only what == 1 is handled, as the list result; any other message is ignored.
        switch (message.what) {
            case 1:
                serviceInfoListSuccess(message.obj);
                break;
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so a reused view is detached from its old container
        // before being returned; an InflateException is swallowed and the method then returns
        // whatever view holds, possibly null.
        try {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_product_list, container, false);
            }
            context = getActivity();
        } catch (InflateException e) {
        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: the load service must be registered before the first reply so the empty
        // state can show, and the adapter must exist before serviceInfoListSuccess notifies it.
        infoType=getArguments().getString("type","1");
        titleName=getArguments().getString("titleName");
        initLoading();
        initAdpater();
        getPublishInfoList();
    }
    private void getPublishInfoList() {
        // Each request asks for page pageNo with a limit of 10 of the current infoType, and
        // replies through a Message aimed at this view.
        AddInfoReportData.DisasterPreventionListParma parma=new AddInfoReportData.DisasterPreventionListParma();
        parma.page=pageNo;
        parma.limit= 10;
        parma.type=infoType;
        mPresenter.getPublishInfoList(context,Message.obtain(this),parma);
    }


    void initAdpater(){
        LinearLayoutManager mLayoutManager=new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mRvmyProductList.setLayoutManager(mLayoutManager);
        mRvmyProductList.setNestedScrollingEnabled(false);
        mSupplierProductAdapter = new CommonAdapter<AddInfoReportData.PublishInfoListResult.PublishInfoList>(getActivity(), R.layout.layout_publish_info_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, AddInfoReportData.PublishInfoListResult.PublishInfoList info, int position) {
                // create_time is parsed as "yyyy-MM-dd" and split into a year string and an MM-dd
                // string, which fill separate views in the row.
                long date= TimeHelper.getStringToDate(info.create_time,"yyyy-MM-dd");
                String year= TimeHelper.getDateToString(date,"yyyy");
                String time=TimeHelper.getDateToString(date,"MM-dd");
                // Rows at even positions (0, 2, 4, …) get a white background; rows at odd
                // positions keep the layout's own background.
                if(position%2==0){
                    holder.getView(R.id.item_layout).setBackgroundColor(getResources().getColor(R.color.white));
                }
                holder.setText(R.id.tv_info_time,time);
                holder.setText(R.id.tv_info_year,year);
                holder.setText(R.id.tv_info_title,info.title);
                holder.setText(R.id.tv_info_content,info.content);
                // NoDoubleClickListener filters repeated taps so one tap opens one page; the URL
                // is the news-detail base with "&id=" and the item id appended, and the item title
                // becomes the page title.
                holder.getView(R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", WebConstant.regulatornewsdetailUrl+"&id="+info.id);
                        intent.putExtra("titleName", info.title );
                        ArtUtils.startActivity(intent);

                    }
                });
            }
        };
        mRvmyProductList.setAdapter(mSupplierProductAdapter);
    }
    @Override
    public void initListener() {

        // Resetting to page 1 makes serviceInfoListSuccess clear mDatas before adding the new
        // rows.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                getPublishInfoList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // If the next page comes back empty, serviceInfoListSuccess undoes this increment,
                // so the next load-more asks for the same page again.
                pageNo += 1;
                getPublishInfoList();
            }
        });
    }

    @Override
    public RegulatorPresenter obtainPresenter() {
        return new RegulatorPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }

    private void serviceInfoListSuccess(Object obj) {

        // Unchecked cast: the presenter's reply object is taken as the item list; a null reply
        // falls into the empty branch below.
        List<AddInfoReportData.PublishInfoListResult.PublishInfoList> info = (List<AddInfoReportData.PublishInfoListResult.PublishInfoList>) obj;
        // An empty first page shows the empty callback; an empty later page only rolls pageNo back
        // and leaves the rows already shown.
        if (info == null || info.isEmpty() || info.size() <= 0) {
            if (pageNo == 1) {
                if(loadOrderService!=null)
                    loadOrderService.showCallback(EmptyCallback.class);
            } else if (pageNo > 1) {
                pageNo--;
            }
        } else {
            // A non-empty reply replaces any loading or empty state with the content.
            if(loadOrderService!=null)
                loadOrderService.showSuccess();
            if (pageNo == 1){
                mDatas.clear();
            }
            // Later pages notify only the new range. For example, with 10 rows shown and 10 new
            // items, notifyItemRangeInserted(10, 10) runs; page 1 redraws everything because the
            // list was just cleared.
            int preEndIndex = mDatas.size();
            mDatas.addAll(info);
            if (pageNo == 1) {
                mSupplierProductAdapter.notifyDataSetChanged();
            } else {
                mSupplierProductAdapter.notifyItemRangeInserted(preEndIndex, info.size());
            }
        }



    }
    TextView mTvEmpty;
    private LoadService loadOrderService;
    /**
     * Registers the load service once; its reload action shows the loading state and refetches
     * with the current pageNo.
     */
    void initLoading() {
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault()
                    .register(refreshLayout,
                            new Callback.OnReloadListener() {
                                @Override
                                public void onReload(View v) {
                                    loadOrderService.showCallback(LoadingCallback.class);
                                    getPublishInfoList();
                                }
                            }).setCallBack(EmptyCallback.class, new Transport() {
                        @Override
                        public void order(Context context, View view) {
                            // The empty message is built as HTML with titleName in orange; API 24
                            // and above use fromHtml with a legacy mode flag, and older versions
                            // use the one-argument form.
                            mTvEmpty=view.findViewById(R.id.tv_empty);
                            String str = "没有 <font color='#ff8a00'>"+titleName+"</font> 信息!";
                            CharSequence charSequence;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                charSequence = Html.fromHtml(str,Html.FROM_HTML_MODE_LEGACY);
                            } else {
                                charSequence = Html.fromHtml(str);
                            }
                            mTvEmpty.setText(charSequence);
                        }
                    });
        }
    }
}
