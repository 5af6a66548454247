/*
 * Shows a titled list screen whose rows each open WebActivity. initData reads the title and type
 * extras, puts the title in the navigator bar and builds the list through initAdpater. initAdpater
 * fills it with ten empty ProductList entries bound through a CommonAdapter. A RegulatorPresenter
 * built from the app component is supplied. hideLoading ends both the refresh and load-more
 * animations of the SmartRefreshLayout. initLoading wraps the refresh layout in a LoadSir service
 * whose empty-view text depends on the user's product permission.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.PermissionConfig;
import com.torroren.android.app.callback.EmptyCallback;
import com.torroren.android.app.callback.LoadingCallback;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.presenter.RegulatorPresenter;
import com.torroren.android.main.mvp.ui.adapter.AgricultualReportListAdapter;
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

public class AgriculturalReportListActivity extends BaseActivity<RegulatorPresenter> implements IView {
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.rv_agricultural)
    RecyclerView mRvAgricultural;
    @BindView(R.id.ll_info_layout)
    RelativeLayout mLlInfoLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    AgricultualReportListAdapter adapter;
    String title;
    String type;

    private List<AddInfoReportData.ProductListResult.ProductList> mDatas = new ArrayList<>();
    CommonAdapter mSupplierProductAdapter;
    TextView mTvEmpty;
    /**
     * Created by initLoading only while null and reused afterwards, so the refresh layout is
     * registered with LoadSir at most once.
     */
    private LoadService loadOrderService;

    int pageNo = 1;

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

        //关闭上拉刷新
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        AlertHelper.getInstance(this).showCenterToast(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.what) {
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_agricultural_report;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Both values come from the launching Intent; a missing extra yields null.
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        ConfigSystemBarUtils.statuInScreen(this);
        mLlBarMenu.setMidText(title);

        getAgriculturalReportList();

        initAdpater();
    }

    @Override
    public void initListener() {
        mLlBarMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回
                finish();
            }
        });
    }

    @Nullable
    @Override
    public RegulatorPresenter obtainPresenter() {
        return new RegulatorPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    void initAdpater() {
        // Clearing first means a repeated call still yields exactly ten rows, not twenty.
        mDatas.clear();
        // Ten empty entries give the list ten rows of the item layout; convert reads nothing from
        // them.
        for (int i = 0; i < 10; i++) {
            mDatas.add(new AddInfoReportData.ProductListResult.ProductList());
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvAgricultural.setItemAnimator(new DefaultItemAnimator());
        mRvAgricultural.setLayoutManager(mLayoutManager);
        // Turned off so the RecyclerView does not dispatch nested scroll events to its parents.
        mRvAgricultural.setNestedScrollingEnabled(false);
        mSupplierProductAdapter = new CommonAdapter<AddInfoReportData.ProductListResult.ProductList>(this, R.layout.layout_agricultural_list_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, AddInfoReportData.ProductListResult.ProductList info, int position) {
                //item点击
                holder.getView(R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent = new Intent(AgriculturalReportListActivity.this, WebActivity.class);
                        intent.putExtra("type", "0");
                        ArtUtils.startActivity(intent);
                    }
                });
            }
        };
        mRvAgricultural.setAdapter(mSupplierProductAdapter);
    }

    private void getAgriculturalReportList(){

    }

    @Override
    public void onResume() {
        super.onResume();
        // Below KitKat the placeholder gets zero height; otherwise it takes the status bar height,
        // with -1 meaning MATCH_PARENT width.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mLlLineTop.setFitsSystemWindows(true);
            mLlLineTop.setClipToPadding(true);
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(-1, 0));
        } else {
            mLlLineTop.setFitsSystemWindows(true);
            mLlLineTop.setClipToPadding(true);
            //设置占位高度
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(-1, ScreenUtils.getStatusBarHeight(this)));
        }
        // Dismisses any soft keyboard still open when this screen comes back.
        ComCheckhelper.closeKeyboard(this);
    }

    void initLoading() {
        //初始化加载控件和占位符
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault()
                    //注册要替换的view
                    .register(mRefreshLayout, new Callback.OnReloadListener() {
                        @Override
                        public void onReload(View v) {
                            // A reload tap only switches to the loading view; nothing is fetched
                            // here.
                            loadOrderService.showCallback(LoadingCallback.class);
                        }
                    })
                    .setCallBack(EmptyCallback.class, new Transport() {
                        @Override
                        public void order(Context context, View view) {
                            // The text is built as HTML so one word takes the font color. With the
                            // permission it reads 没有 产品 信息 with 产品 colored; without it, the
                            // message names 产品列表 and colors 权限.
                            mTvEmpty = view.findViewById(R.id.tv_empty);
                            String mPName = "产品";
                            String mValText = "没有 <font color='#ff8a00'>" + mPName + "</font> 信息!";
                            String mMsg = mValText;
                            // The permission checked is the second entry of goodsPermissionArr.
                            if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsPermissionArr[1])) {
                                mPName = "产品列表";
                                mValText = "你没有" + mPName + " <font color='#ff8a00'>权限</font> !";
                                mMsg = mValText;
                            }
                            // FROM_HTML_MODE_LEGACY needs API 24; older versions use the
                            // single-argument fromHtml.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                mTvEmpty.setText(Html.fromHtml(mMsg, Html.FROM_HTML_MODE_LEGACY));
                            } else {
                                mTvEmpty.setText(Html.fromHtml(mMsg));
                            }

                        }
                    });
        }
    }
}
