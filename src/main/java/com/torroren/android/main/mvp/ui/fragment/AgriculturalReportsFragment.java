/*
 * Shows a paged list of agricultural policy items fetched through a RegulatorPresenter, with
 * pull-to-refresh, load-more, an empty-state page, and a tap that opens the item in WebActivity.
 * initData registers the loading wrapper, builds the adapter and requests page 1. The presenter
 * answers through handleMessage, which passes code 1 to serviceAgriculturalPolicySuccess to merge
 * the page into mDatas. pageNo is shared by the refresh listener, the load-more listener and the
 * PAGE_REFRESH handler: each sets or increments it before asking for a page, and an empty later
 * page steps it back.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.torroren.android.main.helper.TimeHelper;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.AddInfoReportData.AgriculturalPolicyListResult.AgriculturalPolicyList;
import com.torroren.android.main.mvp.presenter.RegulatorPresenter;
import com.torroren.android.main.mvp.ui.activity.WebActivity;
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

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 *  农业报告
 */
public class AgriculturalReportsFragment extends BaseFragment<RegulatorPresenter> implements IView {
    /**
     * Kept across initView calls, so the same inflated tree is returned instead of being inflated
     * again.
     */
    View view;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.main_product_search)
    SearchView mMainProductSearch;
    @BindView(R.id.ll_top_search)
    PercentLinearLayout mLlTopSearch;
    @BindView(R.id.ll_top_sort)
    PercentLinearLayout mLlTopSort;
    @BindView(R.id.mRvmyProductList)
    RecyclerView mMRvmyProductList;
    @BindView(R.id.ll_info_layout)
    RelativeLayout mLlInfoLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_product_main)
    PercentLinearLayout mLlProductMain;


    /**
     * Activity context, set in both initView and initData. It is used for toasts, the presenter
     * call and the intent built on item clicks.
     */
    Context context;
    /**
     * Wraps mRefreshLayout so it can switch between the loading, empty and content states. It is
     * set in initLoading.
     */
    private LoadService loadOrderService;
    CommonAdapter mAgriculturalReportsAdapter;

    /**
     * 1-based page to request next. It is set to 1 on refresh and incremented on load-more before
     * the request goes out.
     */
    int pageNo = 1;

    /**
     * Backing list the adapter is built over. Each change to it is followed by a notify call on
     * mAgriculturalReportsAdapter.
     */
    private List<AgriculturalPolicyList> mDatas = new ArrayList<>();

    @Override
    public void showLoading() {

    }

    /**
     * Both finish calls run whatever the request was, since the same layout serves refresh and
     * load-more. The null check covers calls that arrive after unbind has cleared the field.
     */
    @Override
    public void hideLoading() {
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
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // A view can have only one parent, so a kept view is detached from its previous
            // container before it is returned for reattachment.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null)
                    parent.removeView(view);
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
        // The order matters: initLoading registers mRefreshLayout with LoadSir, initAdpater
        // attaches the adapter, and only then is page 1 requested, so the reply finds both in
        // place.
        context = getActivity();
        initLoading();
        initAdpater();

        getAgriculturalPolicyList();
    }

    void initLoading() {
        loadOrderService = null;
        if (loadOrderService == null) {
            // Registering wraps mRefreshLayout so LoadSir can cover it with the loading or empty
            // page. A tap on that page shows the loading page and repeats the request with the
            // current pageNo.
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getAgriculturalPolicyList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                // Runs on the empty page's view and fills its tv_empty with HTML markup in which
                // part of the message is coloured.
                @Override
                public void order(Context context, View view) {
                    TextView mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    final String html = "没有 <font color='#ff8a00'>农业资讯</font> 信息!";
                    CharSequence charSequence;
                    // The overload of Html.fromHtml that takes flags exists from API 24; older
                    // devices use the one-argument form.
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
                        charSequence = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        charSequence = Html.fromHtml(html);
                    }
                    mTvEmpty.setText(charSequence);
                }
            });
        }
    }

    /**
     * Requests page pageNo with 10 items per page. The result comes back later through
     * handleMessage, because this fragment is the Message target.
     */
    private void getAgriculturalPolicyList() {
        AddInfoReportData.DisasterPreventionListParma parma = new AddInfoReportData.DisasterPreventionListParma();
        parma.page = pageNo;
        parma.limit = 10;
        mPresenter.getAgriculturalPolicyList(context, Message.obtain(this), parma);
    }

    @Override
    public void handleMessage(Message message) {
        // Only code 1 is handled, and its obj carries the list. Any other code leaves the list and
        // pageNo unchanged.
        switch (message.what) {
            case 1:
                serviceAgriculturalPolicySuccess(message.obj);
                break;
            default:
                break;
        }
    }

    /**
     * Merges one page into mDatas: page 1 replaces the list and later pages append to it. An empty
     * or null reply on page 1 shows the empty page. On page 3 it turns pageNo back to 2, so the
     * next load-more asks for page 3 again.
     */
    private void serviceAgriculturalPolicySuccess(Object obj) {
        // Unchecked cast: for code 1 the presenter has to put a List of AgriculturalPolicyList in
        // obj.
        List<AgriculturalPolicyList> info = (List<AgriculturalPolicyList>) obj;
        if (info == null || info.isEmpty() || info.size() <= 0) {
            // 无数据
            if (pageNo == 1) {
                if (loadOrderService != null) {
                    loadOrderService.showCallback(EmptyCallback.class);
                }
            } else if (pageNo > 1) {
                --pageNo;
            }
            return;
        }
        if (loadOrderService != null) {
            loadOrderService.showSuccess();
        }
        if (pageNo == 1) {
            mDatas.clear();
        }
        // Read after the page-1 clear and before addAll, so it marks where the new rows start.
        // Example: with 20 rows loaded and 7 arriving, the call becomes
        // notifyItemRangeInserted(20, 7).
        final int preEndIndex = mDatas.size();
        mDatas.addAll(info);
        // Page 1 may have replaced rows with a list of another length, so the whole list is
        // redrawn. Later pages only add rows at the end.
        if (pageNo == 1) {
            mAgriculturalReportsAdapter.notifyDataSetChanged();
        } else {
            mAgriculturalReportsAdapter.notifyItemRangeInserted(preEndIndex, info.size());
        }

    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1, and the reply clears the old rows in
                // serviceAgriculturalPolicySuccess.
                pageNo = 1;
                getAgriculturalPolicyList();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request so the call asks for the next page. An empty
                // reply later undoes the increment.
                pageNo++;
                getAgriculturalPolicyList();
            }
        });
    }

    @Override
    public RegulatorPresenter obtainPresenter() {
        // The presenter is built from the app component obtained through the activity, so the
        // fragment must be attached when this is called.
        return new RegulatorPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }


    @Override
    public void setData(Object data) {

    }

    /**
     * mAgriculturalReportsAdapter业务
     */
    void initAdpater() {
        // Cleared so a rebuilt adapter never starts with rows from an earlier view.
        mDatas.clear();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mMRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mMRvmyProductList.setLayoutManager(manager);
        // With this off, the list does not dispatch nested scroll events to its parents.
        mMRvmyProductList.setNestedScrollingEnabled(false);

        // convert runs for each row shown, and again when a recycled row gets a new item, so every
        // view in the row is set on each call.
        mAgriculturalReportsAdapter = new CommonAdapter<AgriculturalPolicyList>(
                getActivity(), R.layout.layout_agriculpolicy_list_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, AgriculturalPolicyList info, int position) {
                // 发布时间
                final String time = TimeHelper.getDateToString(TimeHelper.getStringToDate(info.create_time, "yyyy-MM-dd"),"yyyy-MM-dd");

                ImageView iv_header = holder.getView(R.id.iv_header);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_product_default);
                // Glide is only called when there is at least one image, and only the first is
                // shown. Otherwise the ImageView is reset to the default picture.
                if (info.images != null && !info.images.isEmpty() &&
                        info.images.size() > 0) {
                    // 显示图片
                    Glide.with(mContext)
                            .setDefaultRequestOptions(requestOptions)
                            .load(info.images.get(0))
                            .into(iv_header);
                } else {
                    // Clearing cancels any load still aimed at this recycled ImageView, so an
                    // earlier item's image cannot land on this row after the default is set.
                    Glide.with(mContext).clear(iv_header);
                    iv_header.setImageResource(R.drawable.iv_product_default);
                }

                holder.setText(R.id.tv_news_title, info.title);
                holder.setText(R.id.tv_publish_time, time);

                holder.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 跳转网页
                        Intent intent = new Intent(context, WebActivity.class);
                        // The id is appended to regulatorpolicyUrl with '&' as one more query
                        // parameter, and the title goes along as titleName.
                        intent.putExtra("url", WebConstant.regulatorpolicyUrl + "&id=" + info.id);
                        intent.putExtra("titleName", info.title);
                        ArtUtils.startActivity(intent);
                    }
                });
            }
        };
        mMRvmyProductList.setAdapter(mAgriculturalReportsAdapter);
    }

    /**
     * Event-bus entry for tag PAGE_REFRESH, delivered on the main thread, so other code can drive
     * this list.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "PAGE_REFRESH")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            // Same effect as pull-to-refresh.
            case 20201: {
                // 刷新页面数据
                pageNo = 1;
                getAgriculturalPolicyList();
            }
            break;
            // Same effect as load-more, including the step back on an empty reply.
            case 20202: {
                // 加载页面数据
                pageNo++;
                getAgriculturalPolicyList();
            }
            break;
            default:
                break;
        }
    }

}
