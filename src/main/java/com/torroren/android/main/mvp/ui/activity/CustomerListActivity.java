/*
 * Shows a searchable, pull-to-refresh list of customers built on the project's BaseActivity with a
 * MessengerPresenter. initView supplies the layout. initData styles the search bar and status bar,
 * fills the row list, and sets up the RecyclerView adapter. hideLoading stops the refresh layout's
 * animations. onResume sizes a top spacer to the status bar height. A LoadSir service with a
 * loading state and a highlighted empty message can wrap the refresh layout.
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
import com.torroren.android.R;
import com.torroren.android.app.callback.EmptyCallback;
import com.torroren.android.app.callback.LoadingCallback;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.mvp.presenter.MessengerPresenter;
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

public class CustomerListActivity extends BaseActivity<MessengerPresenter> implements IView {


    /**
     * Set to the activity itself in initData and passed to the helpers, the layout manager and the
     * adapter.
     */
    Context context;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar llBarMenu;
    @BindView(R.id.ll_top_search)
    PercentLinearLayout llTopSearch;

    @BindView(R.id.main_product_search)
    SearchView mainProductSearch;
    @BindView(R.id.ll_info_layout)
    RelativeLayout llInfoLayout;
    @BindView(R.id.mRvmyProductList)
    RecyclerView mRvmyProductList;
    CommonAdapter mCustomerAdapter;
    /**
     * Rows shown by the customer adapter. initData fills it before the adapter is created.
     */
    private List<String> mDatas = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Created on the first initLoading() call and reused afterwards, so the refresh layout is
     * registered with LoadSir only once.
     */
    private LoadService loadOrderService;
    TextView mTvEmpty;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout top_line;

    @Override
    public int initView(Bundle savedInstanceState) {
        // Returns a layout resource id instead of building the views here.
        return R.layout.activity_customer_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        // Applies shared styling to the search view and the status bar before the list is set up.
        ComCheckhelper.SearchViewUI(mainProductSearch, context);
        ConfigSystemBarUtils.statuInScreen(this);
        // Seven empty strings give the adapter seven rows. convert() binds nothing, so each row
        // shows activity_customer_item exactly as inflated.
        mDatas.add("");
        mDatas.add("");
        mDatas.add("");
        mDatas.add("");
        mDatas.add("");
        mDatas.add("");
        mDatas.add("");
        // Must run after mDatas is filled and after mRvmyProductList is bound, since it reads
        // both.
        initAdpater();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void showLoading() {


    }

    @Override
    public void hideLoading() {
        // Skips the call when the refresh layout field is null. Otherwise it ends both the
        // pull-to-refresh and the load-more animations.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }

    }

    @Override
    public void showMessage(String s) {
        AlertHelper.getInstance(this).showCenterToast(s);
    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public MessengerPresenter obtainPresenter() {
        // Builds the presenter from the application component obtained through this context.
        return new MessengerPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mRvmyProductList.setLayoutManager(mLayoutManager);
        // Turns off nested scrolling so this list does not pass its scroll events on to a
        // nested-scrolling parent.
        mRvmyProductList.setNestedScrollingEnabled(false);

        mCustomerAdapter = new CommonAdapter<String>(context, R.layout.activity_customer_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, String info, int position) {


            }
        };
        mRvmyProductList.setAdapter(mCustomerAdapter);


    }


    void initLoading() {
        // The null check makes repeated calls reuse the existing service instead of registering
        // the refresh layout again.
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // A reload from any state switches the wrapped area to the loading callback's
                    // view.
                    loadOrderService.showCallback(LoadingCallback.class);
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    // Runs against EmptyCallback's view and fills its tv_empty text.
                    mTvEmpty = view.findViewById(R.id.tv_empty);
                    // Builds a small HTML fragment in which only the middle word is wrapped in a
                    // font tag coloured #ff8a00.
                    String emptyhtml = "没有" + " <" + "font color" + '=' + "'#ff8a00'" + '>' + "客户" + "</" + "font" + '>' + " 信息!";
                    CharSequence textOrder;
                    // Html.fromHtml(String, int) exists only from API 24 (N), so older devices
                    // fall back to the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        textOrder = Html.fromHtml(emptyhtml, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        textOrder = Html.fromHtml(emptyhtml);
                    }
                    mTvEmpty.setText(textOrder);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the spacer take system-window padding and clip its children to that padding.
        top_line.setFitsSystemWindows(true);
        top_line.setClipToPadding(true);
        //只有4.4以上有效
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            top_line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        } else {
            top_line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }
    }
}
