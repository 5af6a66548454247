/*
 * Shows a paged, pull-to-refresh list of retail bills and opens a detail screen when a row is
 * tapped. initData builds the adapter, wraps the refresh layout in a LoadSir loading/empty
 * service, and asks the presenter for page 1; the refresh and load-more listeners change pageNo
 * and request again. Replies arrive in handleMessage under what == 1, which shows the empty page,
 * rolls pageNo back, or adds rows to mDatas and notifies the adapter. pageNo is shared by the
 * listeners, the request builder and the reply handler, so it must be set before each request.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.torroren.android.main.mvp.entity.FinaceBillData;
import com.torroren.android.main.mvp.presenter.FinancePresenter;
import com.torroren.android.main.mvp.ui.activity.RetailDetailActivity;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RetailBillFragment extends BaseFragment<FinancePresenter> implements IView {
    Context context;
    View view;
    @BindView(R.id.mRvmyProductList)
    RecyclerView mRvmyBillList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page index sent as search.page: refresh resets it to 1, load-more raises it before
     * requesting, and an empty reply for a later page lowers it again.
     */
    int pageNo = 1;
    TextView mTvEmpty;


    //数据
    CommonAdapter mBillAdapter;
    /**
     * The adapter is built around this very list, so handleMessage changes it in place and then
     * notifies; assigning a new list here would leave the adapter showing the old one.
     */
    private List<FinaceBillData.ReatilBillList> mDatas = new ArrayList<>();
    /**
     * Created once in initLoading; handleMessage checks it for null so a reply that comes before
     * registration does not throw.
     */
    private LoadService loadOrderService;


    /**
     * Puts type and category into the arguments bundle; nothing in this class reads them back.
     */
    public static RetailBillFragment getInstance(int type, String category) {
        RetailBillFragment fragment = new RetailBillFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("category", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public void handleMessage(Message message) {
        // Only what == 1 is handled; any other message is ignored.
        switch (message.what) {
            case 1:
                List<FinaceBillData.ReatilBillList> info = (List) message.obj;
                //如果为空
                if (info == null || info.isEmpty()) {
                    // An empty first page shows the empty view. An empty later page undoes the
                    // load-more increment, so if page 3 comes back empty pageNo drops back to 2
                    // and the next pull asks for page 3 again.
                    if (pageNo == 1) {
                        if (loadOrderService != null) {
                            loadOrderService.showCallback(EmptyCallback.class);
                        }
                    } else if (pageNo > 1) {
                        pageNo--;
                    }

                } else {//数据加载进来
                    if (loadOrderService != null) {
                        loadOrderService.showSuccess();
                    }

                    // A first-page reply replaces the list rather than adding to it, so a refresh
                    // does not repeat rows.
                    if (pageNo == 1) {
                        mDatas.clear();
                    }
                    // The size before addAll is where the new rows start: with 20 rows shown and
                    // 10 arriving for page 3, notifyItemRangeInserted(20, 10) animates only the
                    // new rows.
                    int preEndIndex = mDatas.size();
                    mDatas.addAll(info);
                    if (pageNo == 1) {
                        mBillAdapter.notifyDataSetChanged();
                    } else {
                        mBillAdapter.notifyItemRangeInserted(preEndIndex, info.size());
                    }

                }
                // Both indicators are stopped whichever gesture started the request, including
                // when the reply is empty.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                break;
        }

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // 复用已有视图，先从原父布局中移除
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
        // The order matters: the adapter and the load service must exist before the request,
        // because the reply uses both.
        context = getActivity();
        initAdpater();
        initLoading();
        getRetailOrderList();
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes handleMessage clear the list and do a full notify.
                pageNo = 1;
                getRetailOrderList();
            }
        });
        //设置 加载监听
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request so getRetailOrderList sends the next page;
                // handleMessage lowers it again if that page is empty.
                pageNo++;
                getRetailOrderList();
            }
        });
    }

    /**
     * 初始化adpater
     */
    void initAdpater() {
        // 初始化列表布局
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvmyBillList.setItemAnimator(new DefaultItemAnimator());
        mRvmyBillList.setLayoutManager(mLayoutManager);
        mRvmyBillList.setNestedScrollingEnabled(false);

        mBillAdapter = new CommonAdapter<FinaceBillData.ReatilBillList>(getActivity(), R.layout.layout_bill_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final FinaceBillData.ReatilBillList info, int position) {
                PercentLinearLayout item_layout = holder.getView(R.id.item_layout);
                TextView tvCompany = holder.getView(R.id.tv_company);
                holder.setText(R.id.tv_company, info.name);
                holder.setText(R.id.tv_bill_state, info.status_text);
                holder.setText(R.id.tv_bill_count, info.nopay_money);

                // Rows cycle through nine background/text-colour pairs by position, e.g. position
                // 10 gives 10 % 9 = 1 and the second pair. Exactly one branch matches, so a
                // recycled holder always gets its style overwritten.
                if (position % 9 == 0) {
                    item_layout.setBackgroundResource(R.drawable.iv_color1);
                    tvCompany.setTextColor(Color.parseColor("#02B57F"));
                }
                if (position % 9 == 1) {
                    item_layout.setBackgroundResource(R.drawable.iv_color2);
                    tvCompany.setTextColor(Color.parseColor("#477AFC"));
                }
                if (position % 9 == 2) {
                    item_layout.setBackgroundResource(R.drawable.iv_color3);
                    tvCompany.setTextColor(Color.parseColor("#ED6E52"));
                }
                if (position % 9 == 3) {
                    item_layout.setBackgroundResource(R.drawable.iv_color4);
                    tvCompany.setTextColor(Color.parseColor("#D375DF"));
                }
                if (position % 9 == 4) {
                    item_layout.setBackgroundResource(R.drawable.iv_color5);
                    tvCompany.setTextColor(Color.parseColor("#5EB1F4"));
                }
                if (position % 9 == 5) {
                    item_layout.setBackgroundResource(R.drawable.iv_color6);
                    tvCompany.setTextColor(Color.parseColor("#01BBE5"));
                }
                if (position % 9 == 6) {
                    item_layout.setBackgroundResource(R.drawable.iv_color7);
                    tvCompany.setTextColor(Color.parseColor("#6290FC"));
                }
                if (position % 9 == 7) {
                    item_layout.setBackgroundResource(R.drawable.iv_color8);
                    tvCompany.setTextColor(Color.parseColor("#9051FD"));
                }
                if (position % 9 == 8) {
                    item_layout.setBackgroundResource(R.drawable.iv_color9);
                    tvCompany.setTextColor(Color.parseColor("#4EA7FC"));
                }

                // The listener is reset on every bind and captures this row's info, so a recycled
                // holder opens the company it now shows, not the one it showed before.
                holder.getView(R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        //账单明细
                        Intent intent = new Intent(getActivity(), RetailDetailActivity.class);
                        intent.putExtra("companyId", info.company_id);
                        intent.putExtra("companyName", info.name);
                        startActivity(intent);
                    }
                });
            }
        };
        mRvmyBillList.setAdapter(mBillAdapter);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Hides the AlertHelper loader and stops both refresh animations; refreshLayout is checked
        // for null before use.
        AlertHelper.getInstance(context).hideLoading();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public FinancePresenter obtainPresenter() {
        return new FinancePresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    //////////////////////////////////////////////发起请求///////////////////////////////////////////

    //订单 零售
    private void getRetailOrderList() {
        FinaceBillData.ReatilBillListSearch search = new FinaceBillData.ReatilBillListSearch();
        // Pages are fixed at 10 rows; the page number is taken from pageNo when the request is
        // built.
        search.page = pageNo;
        search.limit = 10;
        // The message is obtained for this fragment, and handleMessage reads its result as a list
        // of bills under what == 1.
        mPresenter.getRetailOrderList(context, Message.obtain(this), search);
    }


    //////////////////////////////////////////////发起请求///////////////////////////////////////////

    //设置空白页面
    void initLoading() {
        // Registered only once, so running initData again reuses the same service.
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Retrying from the empty page shows the loading view and requests the current
                    // pageNo again.
                    loadOrderService.showCallback(LoadingCallback.class);
                    getRetailOrderList();
                }
            })
                    .setCallBack(EmptyCallback.class, new Transport() {
                        @Override
                        public void order(Context context, View view) {
                            // Runs against the empty callback's own view, filling its tv_empty
                            // with text in which one word is coloured through the HTML font tag.
                            mTvEmpty = view.findViewById(R.id.tv_empty);
                            String str = "没有 <font color='#ff8a00'>订单</font> 信息!";
                            Spanned spanned;
                            // From API 24 the version of fromHtml that takes a mode flag is used,
                            // with legacy mode; older versions only have the one-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                spanned = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);//API级别在24及以上时
                            else
                                spanned = Html.fromHtml(str);
                            mTvEmpty.setText(spanned);
                        }
                    });
        }


    }
}
