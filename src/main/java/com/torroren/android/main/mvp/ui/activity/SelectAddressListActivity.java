/*
 * Shows the logged-in user's delivery addresses and hands the tapped one back to the caller as
 * JSON with result code 1000. initData sets up the RecyclerView and an adapter over mDatas, then
 * requests the list. onResume, pull-to-refresh, the LoadSir reload button and certain results from
 * the address editor all request it again. The presenter's reply arrives in handleMessage, where
 * code 1 replaces mDatas and stops the refresh spinner. showLoading creates the loading/empty
 * wrapper on its first call, and the null checks elsewhere skip it until then.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.callback.EmptyCallback;
import com.torroren.android.app.callback.LoadingCallback;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.mvp.entity.UserAddressData;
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
 * ★选择收货地址列表
 */
public class SelectAddressListActivity extends BaseActivity<UserPresenter> implements IView {
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.mRvAddressList)
    RecyclerView mRvAddressList;
    /**
     * Built once by initAdpater over mDatas, so any change to mDatas must be followed by a notify
     * call on this adapter.
     */
    private CommonAdapter mMyAddressListAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * servicePurchaseOrderSuccess clears and refills this same list instead of assigning a new
     * one, then notifies the adapter that was built over it.
     */
    private List<UserAddressData.AddressList.AddressInfo> mDatas = new ArrayList<>();

    Context context;
    View view;
    /**
     * Null until showLoading runs, so showCallback and showSuccess are skipped before that.
     */
    private LoadService loadOrderService;
    TextView mTvEmpty;

    /**
     * The row that handleMessage code 2 removes from mDatas.
     */
    UserAddressData.AddressList.AddressInfo currAddressInfo;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_select_address_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = SelectAddressListActivity.this;
        ConfigSystemBarUtils.statuInScreen(SelectAddressListActivity.this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvAddressList.setItemAnimator(new DefaultItemAnimator());
        mRvAddressList.setLayoutManager(mLayoutManager);
        // Turns off nested scrolling for the list, so it does not pass its scroll to a
        // nested-scrolling parent.
        mRvAddressList.setNestedScrollingEnabled(false);
        // The adapter must exist before any reply arrives, because handleMessage calls
        // notifyDataSetChanged on it.
        initAdpater();
        getAddressList();
    }
    void initAdpater(){
        mMyAddressListAdapter = new CommonAdapter<UserAddressData.AddressList.AddressInfo>(this, R.layout.activity_select_address_list_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final UserAddressData.AddressList.AddressInfo info, final int position) {
                // Each row shows contact name, phone and address, each after a fixed label.
                holder.setText(R.id.tv_name, "联系人："+info.name);
                holder.setText(R.id.tv_tel, "联系电话："+info.mobile);
                holder.setText(R.id.tv_address,"收货地址："+info.address);
                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 在Activity中执行startActivityForResult方法后，进入到目标Activity中，
                        // 当从目标Activity返回的时候，用户如果是按Android手机的back实体键或虚拟键，
                        // 那么默认以RESULT_CANCELED的方式结束（无论在目标Activity中是否调用了setResult()）。
                        Intent intent = new Intent();
                        // The address goes back as a JSON string under "info", so the caller must
                        // parse it back and check for result code 1000.
                        intent.putExtra("info", ComCheckhelper.getObjectToJson(info));
                        setResult(1000,intent);
                        finish();
                    }
                });
            }
        };
        mRvAddressList.setAdapter(mMyAddressListAdapter);
    }
    @Override
    public void initListener() {
        // The back icon closes the page without setting a result.
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right-hand text opens AddressUpdateActivity with flag 1 and resultFlag 1000 under
        // request code 1000. onActivityResult reloads when that request returns 1001.
        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddressUpdateActivity.class);
                intent.putExtra("flag",1);
                intent.putExtra("resultFlag",1000);
                ArtUtils.startActivityResult(SelectAddressListActivity.this, intent, 1000);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getAddressList();
            }
        });
    }

    /**
     * Always asks for page 1 with limit 10, and nothing here asks for page 2, so only the first
     * page of addresses is shown.
     */
    void getAddressList(){
        UserAddressData.AddressInfoSearch search = new UserAddressData.AddressInfoSearch();
        search.page = 1;
        search.limit = 10;
        // Both custom_id, as a string, and user_id come from the same login id.
        search.custom_id = CommDateGlobal.getLoginResultInfo(context).id + "";
        search.user_id = CommDateGlobal.getLoginResultInfo(context).id;
        search.isdefault = 0;
        search.order = "";
        // The presenter's reply is handled in handleMessage according to its what code.
        mPresenter.getMyAddressListByPage(context, Message.obtain(this), search);
    }
    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the page becomes visible again, including after coming back from
        // AddressUpdateActivity.
        getAddressList();
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        // Below API 19 the top strip gets height 0; otherwise it takes the status bar's height so
        // the content starts below it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }
        ComCheckhelper.closeKeyboard(this);
    }

    @Override
    public void showLoading() {
        // Registered only once. LoadSir wraps refreshLayout, the reload button shows the loading
        // state and fetches again, and the empty state sets its own text.
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getAddressList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    mTvEmpty.setText("你还没有地址信息！");
                }
            });
        }
    }

    /**
     * Left empty; the refresh spinner is stopped in showMessage and in handleMessage code 1
     * instead.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {
        // Also stops the refresh, so the spinner does not stay on after a message such as an
        // error.
        AlertHelper.getInstance(context).showCenterToast(message);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                servicePurchaseOrderSuccess(message.obj);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                break;
            case 2:
                // Removes by equals; if currAddressInfo is null or not in the list, nothing
                // changes, but the adapter is still notified.
                mDatas.remove(currAddressInfo);
                mMyAddressListAdapter.notifyDataSetChanged();
                break;
            case 3:
                // Code 3 shows a success toast and then reloads the whole list.
                AlertHelper.getInstance(context).showCenterToast("设置成功！");
                getAddressList();
                break;

        }
    }

    /**
     * The unchecked cast expects a list of AddressInfo. On a null or empty reply mDatas is left as
     * it was and only the empty view is shown. For example, with 3 rows already loaded and an
     * empty reply, mDatas still holds 3 rows behind EmptyCallback. Any other reply replaces all
     * rows.
     */
    public void servicePurchaseOrderSuccess(Object obj) {
        List<UserAddressData.AddressList.AddressInfo> resultList = (List<UserAddressData.AddressList.AddressInfo>) obj;
        if (resultList == null || resultList.size() == 0) {
            if (loadOrderService != null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
        } else {
            if (resultList != null) {
                if (loadOrderService != null) {
                    loadOrderService.showSuccess();
                }
                mDatas.clear();
                mDatas.addAll(resultList);
                mMyAddressListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads for request 100 with result 100, or request 1000 with result 1001; any other
        // pair is only passed on to super.
        if (requestCode == 100 && resultCode == 100) {
            getAddressList();
        }else if(requestCode == 1000 && resultCode == 1001){
            getAddressList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
