/*
 * Shows a paged list of bill entries for one company, ten entries per request. The company id and
 * name come from the Intent extras, and the name becomes the bar title. getCompanyDetailList sends
 * the current pageNo to FinancePresenter, and handleMessage receives each page as what 1 and
 * merges it into mDatas, the list behind the RecyclerView adapter. Pull-to-refresh resets pageNo
 * to 1 and load-more advances it. A LoadSir wrapper around the refresh layout switches between the
 * list, an empty page and a loading page. initData builds the adapter and the load service before
 * the first request, because the reply uses both.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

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
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.FinaceBillData;
import com.torroren.android.main.mvp.presenter.FinancePresenter;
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
 * ClassName: RetailDetailActivity
 * ClassPath: com.torroren.android.main.mvp.ui.activity.RetailDetailActivity
 * ClassDescription: 账单流水明细
 */
public class RetailDetailActivity extends BaseActivity<FinancePresenter> implements IView {
    @BindView(R.id.ll_line_top) PercentLinearLayout llLineTop;
    @BindView(R.id.ll_barMenu) CustomNavigatorBar llBarMenu;
    @BindView(R.id.main_product_search) SearchView mainProductSearch;
    @BindView(R.id.tv_city) TextView tvCity;
    @BindView(R.id.iv_city_cancel) ImageView ivCityCancel;
    @BindView(R.id.ll_city) LinearLayout llCity;
    @BindView(R.id.tv_pinlei) TextView tvPinlei;
    @BindView(R.id.iv_pinlei_cancel) ImageView ivPinleiCancel;
    @BindView(R.id.ll_pinlei) LinearLayout llPinlei;
    @BindView(R.id.tv_product_status) TextView tvProductStatus;
    @BindView(R.id.ll_product_status) LinearLayout llProductStatus;
    @BindView(R.id.ll_top_sort) PercentLinearLayout llTopSort;
    @BindView(R.id.ll_top_search) PercentLinearLayout llTopSearch;
    @BindView(R.id.mRvmyProductList) RecyclerView mRvmyProductList;
    @BindView(R.id.ll_info_layout) RelativeLayout llInfoLayout;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_product_main) PercentLinearLayout llProductMain;

    /**
     * Page to request next, starting at 1. Refresh resets it, load-more increments it, and an
     * empty later page rolls it back.
     */
    int pageNo = 1;
    Context     context;
    /**
     * Text view of the empty page, looked up when LoadSir builds that page.
     */
    TextView      mTvEmpty;

    CommonAdapter mBillDetailAdapter;
    /**
     * Rows shown by the list. It is handed to the adapter in initAdpater, and handleMessage
     * changes it in place before each notify.
     */
    private List<FinaceBillData.ReatilBillDetailList> mDatas = new ArrayList<>();

    /**
     * Created only once, by initLoading, around refreshLayout.
     */
    private LoadService loadOrderService;

    String companyId;
    String companyName;

    @Override public void showLoading() {
        AlertHelper.getInstance(context).showLoading(this, "请稍后...");
    }

    /**
     * Also ends both the refresh and the load-more animations, so the indicators stop whenever the
     * loading dialog is hidden, not only when handleMessage runs.
     */
    @Override public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }


    @Override public int initView(Bundle savedInstanceState) {
        return R.layout.fragment_product_list;
    }

    @Override public void initData(Bundle savedInstanceState) {
        this.context = this;
        //初始化状态栏
        ConfigSystemBarUtils.statuInScreen(this);
        // The launching Intent must carry extras; companyId and companyName are read from them.
        companyId = getIntent().getExtras().getString("companyId");
        companyName = getIntent().getExtras().getString("companyName");
        // A missing id only shows a toast; setup continues and the list is still requested.
        if (companyId == null || companyId.isEmpty()) {
            AlertHelper.getInstance(context).showCenterToast("账单Id不能为空!");
        }
        llBarMenu.setVisibility(View.VISIBLE);
        llBarMenu.getLeftImageView().setVisibility(View.VISIBLE);
        // Title falls back to 账单详情 when no company name was passed.
        llBarMenu.setMidText(ComCheckhelper.isNullOrEmpty(companyName) ? "账单详情" : companyName);

        //初始化列表
        initAdpater();
        //初始化加载状态页
        this.initLoading();
        //初始化数据
        this.getCompanyDetailList();
    }

    @Override public void initListener() {
        //返回
        llBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always starts again from page 1, which makes handleMessage replace the
                // list.
                pageNo = 1;
                getCompanyDetailList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page; if that page comes back empty, handleMessage
                // steps pageNo back.
                pageNo = pageNo + 1;
                getCompanyDetailList();
            }
        });
    }

    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mRvmyProductList.setLayoutManager(mLayoutManager);
        // Nested scrolling is turned off for the list.
        mRvmyProductList.setNestedScrollingEnabled(false);

        mBillDetailAdapter = new CommonAdapter<FinaceBillData.ReatilBillDetailList>(context, R.layout.layout_retail_detail_item, mDatas) {

            // Each row shows the user name, date and order number, and both amounts with a ￥
            // prefix, e.g. real_amount 100 shows as ￥100.
            @Override protected void convert(ViewHolder holder, FinaceBillData.ReatilBillDetailList info, int position) {
                holder.setText(R.id.tv_company_name, info.username);
                holder.setText(R.id.tv_date, info.date);
                holder.setText(R.id.tv_order_sn, info.order_sn);
                holder.setText(R.id.tv_real_amount, "￥" + info.real_amount);
                holder.setText(R.id.tv_paid_amount, "￥" + info.paid_amount);
            }
        };

        mRvmyProductList.setAdapter(mBillDetailAdapter);
    }

    @Override public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // Only what 1 is handled, and it carries one page of entries.
                List<FinaceBillData.ReatilBillDetailList> info = (List<FinaceBillData.ReatilBillDetailList>) message.obj;
                if (info != null && !info.isEmpty()) {
                    //页面展示
                    if (this.loadOrderService != null) {
                        this.loadOrderService.showSuccess();
                    }
                    // On page 1 the list is replaced and every row is redrawn. On a later page the
                    // rows are appended and only the new range is announced. Example: with 10 rows
                    // held, a page 2 of 4 rows gives preEndIndex 10 and inserts positions 10 to
                    // 13.
                    if (pageNo == 1) {
                        mDatas.clear();
                    }
                    //成功
                    int preEndIndex = mDatas.size();
                    mDatas.addAll(info);
                    if (pageNo == 1) {
                        mBillDetailAdapter.notifyDataSetChanged();
                    } else {
                        mBillDetailAdapter.notifyItemRangeInserted(preEndIndex, info.size());
                    }
                } else {
                    // An empty first page shows the empty page. An empty later page moves pageNo
                    // back, e.g. from 3 to 2, so the next load-more asks for page 3 again.
                    if (pageNo == 1) {
                        if (this.loadOrderService != null) {
                            this.loadOrderService.showCallback(EmptyCallback.class);
                        }
                    } else if (pageNo > 1) {
                        pageNo = pageNo - 1;
                    }
                }
                // Refresh and load-more are ended here as well as in hideLoading.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();

                break;
            default:
                break;
        }

    }

    @Override public FinancePresenter obtainPresenter() {
        return new FinancePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * 账单明细
     */
    private void getCompanyDetailList() {
        // Page size is fixed at 10, and page carries pageNo, so callers set pageNo before calling.
        FinaceBillData.ReatilBillDetailListSearch search = new FinaceBillData.ReatilBillDetailListSearch();
        search.company_id = companyId;
        search.page = pageNo;
        search.limit = 10;
        mPresenter.getCompanyDetailList(context, Message.obtain(this), search);
    }

    void initLoading() {
        // The null check makes sure refreshLayout is registered with LoadSir only once.
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Retry shows the loading page and requests the current pageNo again.
                    loadOrderService.showCallback(LoadingCallback.class);
                    //加载中
                    getCompanyDetailList();
                }
            }).setCallBack(com.torroren.android.app.callback.EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    CharSequence charSequence;
                    // The HTML markup colours one word of the empty-page message.
                    String str = "没有 <font color='#ff8a00'>订单</font> 信息!";
                    // From Android N the two-argument fromHtml is used with legacy mode; older
                    // versions only have the one-argument form.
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

    /**
     * Resizes the top strip on every resume: zero height below KitKat, the status bar height from
     * KitKat on.
     */
    @Override public void onResume() {
        super.onResume();
        llLineTop.setFitsSystemWindows(true);
        llLineTop.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            llLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            llLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }
    }
}
