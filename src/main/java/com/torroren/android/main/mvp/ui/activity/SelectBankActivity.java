/*
 * Lets the user pick a bank from a searchable, paged list and returns its key, id and name to the
 * caller with result code 2020. pageNo and searchText hold the current query. Submitting or
 * changing the search text, and pull-to-refresh, set pageNo back to 1. Load-more raises pageNo by
 * one. getBankList sends both values with limit 500 to the presenter. handleMessage code 1
 * replaces the list for page 1 or appends for later pages, and after an empty later page it lowers
 * pageNo again so the next load-more asks for the same page.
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
import android.widget.SearchView;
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
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.PermissionConfig;
import com.torroren.android.app.callback.EmptyCallback;
import com.torroren.android.app.callback.LoadingCallback;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.ICBCData;
import com.torroren.android.main.mvp.presenter.UserPresenter;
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
 * description： 银行选择页面
 */
public class SelectBankActivity extends BaseActivity<UserPresenter> implements IView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar llBarMenu;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout ll_line_top;
    @BindView(R.id.main_bank_search)
    SearchView mainBankSearch;
    @BindView(R.id.ll_info_layout)
    PercentLinearLayout llInfoLayout;
    @BindView(R.id.mRvBank)
    RecyclerView mRvBank;

    Context context;
    CommonAdapter bankAdapter;
    /**
     * Pages start at 1, and only page 1 clears mDatas.
     */
    int pageNo = 1;
    /**
     * Sent as keywords. Refresh resets it to "" but leaves the text shown in the SearchView.
     */
    private String searchText = "";
    private List<ICBCData.BankListData> mDatas = new ArrayList<>();
    private LoadService loadOrderService;
    TextView mTvEmpty;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_select_bank;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = SelectBankActivity.this;
        ComCheckhelper.SearchViewUI(mainBankSearch, context);
        ConfigSystemBarUtils.statuInScreen(SelectBankActivity.this);

        // Every keystroke in the search box sends a new request for page 1.
        mainBankSearch.setOnQueryTextListener(new MySearchViewListener());
        // The loading wrapper is registered before the first request, so the first reply can
        // already show success or the empty view.
        initLoading();
        initAdapter();
        getBankList();
    }

    @Override
    public void initListener() {
        llBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh clears both page and keyword, so the full list comes back even while old
                // search text is still visible.
                pageNo = 1;
                searchText = "";
                getBankList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pageNo goes up before the request. If that page comes back empty, handleMessage
                // takes it back down: 2 becomes 3, an empty reply returns it to 2.
                pageNo++;
                getBankList();
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvBank.setItemAnimator(new DefaultItemAnimator());
        mRvBank.setLayoutManager(mLayoutManager);
        mRvBank.setNestedScrollingEnabled(false);
        // Each row shows bank_name; tapping it returns the bank and closes the page.
        bankAdapter = new CommonAdapter<ICBCData.BankListData>(context, R.layout.route_inputs, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final ICBCData.BankListData info, int position) {
                holder.setText(R.id.online_user_list_item_textview, info.bank_name);
                holder.getView(R.id.online_user_list_item_textview).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("bankKey", info.bank_key);
                        intent.putExtra("bankId", info.bank_id);
                        intent.putExtra("bankName", info.bank_name);
                        // The caller must check result code 2020 and read the extras bankKey,
                        // bankId and bankName.
                        setResult(2020, intent);
                        finish();
                    }
                });
            }
        };
        mRvBank.setAdapter(bankAdapter);
    }

    /**
     * Left empty; the loading wrapper is set up once in initLoading instead.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Stops both the refresh and the load-more spinner, whichever one started the request.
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
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                List<ICBCData.BankListData> resultList = (List<ICBCData.BankListData>) message.obj;
                if (resultList != null && resultList.size() > 0) {
                    if (loadOrderService != null) {
                        loadOrderService.showSuccess();
                    }
                    // Page 1 replaces the list; later pages append after preEndIndex. For example,
                    // with 500 rows and a page-2 reply of 120 rows, notifyItemRangeInserted(500,
                    // 120) adds only the new rows.
                    if (pageNo == 1) {
                        mDatas.clear();
                    }
                    int preEndIndex = mDatas.size();
                    mDatas.addAll(resultList);
                    if (pageNo == 1) {
                        bankAdapter.notifyDataSetChanged();
                    } else {
                        bankAdapter.notifyItemRangeInserted(preEndIndex, resultList.size());
                    }
                } else {
                    // An empty page 1 shows the empty view but does not clear mDatas, so rows from
                    // an earlier query stay in the list behind it.
                    if (pageNo == 1) {
                        if (loadOrderService != null) {
                            loadOrderService.showCallback(EmptyCallback.class);
                        }
                    } else if (pageNo > 1) {
                        pageNo--;
                    }
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                break;
        }
    }

    void initLoading() {
        if (loadOrderService == null) {
            // Registered only once. The reload button shows the loading state and fetches again
            // with the current pageNo and searchText.
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getBankList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    String msg = "没有 <font color='#ff8a00'>产品</font> 信息!";
                    // If the user lacks the permission, the product message is replaced by a
                    // permission message.
                    if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsPermissionArr[1])) {
                        msg = "你没有产品列表 <font color='#ff8a00'>权限</font> !";
                    }
                    CharSequence from;
                    // From API 24 the flagged fromHtml form is used, because the one-argument form
                    // is deprecated there.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        from = Html.fromHtml(msg, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        from = Html.fromHtml(msg);
                    }
                    mTvEmpty.setText(from);
                }
            });
        }
    }

    void getBankList() {
        ICBCData.BankListSearch search = new ICBCData.BankListSearch();
        search.page = pageNo;
        search.keywords = searchText;
        // Up to 500 banks per page, so load-more is needed only past that many.
        search.limit = 500;
        mPresenter.getBankList(context, Message.obtain(this), search);
    }

    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        ll_line_top.setFitsSystemWindows(true);
        ll_line_top.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            ll_line_top.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            ll_line_top.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }
        ComCheckhelper.closeKeyboard(this);
    }

    private class MySearchViewListener implements SearchView.OnQueryTextListener {

        //提交查询字符串。如果应用程序不捕获提交事件，或者不想添加自己的搜索建议， SearchView将解决查询意图。
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning true marks the event as handled, so SearchView takes no default action.
            pageNo = 1;
            searchText = query;
            getBankList();
            return true;
        }

        //当query文本在searchView中更改时调用。
        @Override
        public boolean onQueryTextChange(String newText) {
            // Same reset as submit; each change of text, including clearing it, starts a new
            // page-1 request.
            pageNo = 1;
            searchText = newText;
            getBankList();
            return true;
        }
    }
}
