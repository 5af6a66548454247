/*
 * Shows a list of accounts fetched through the presenter, lets the user pick one, and hands the
 * pick back to the calling screen as JSON. The base activity inflates the layout from initView,
 * and initData then sets up the RecyclerView and adapter and sends the first request. The
 * presenter answers through handleMessage with what == 1, and servicePurchaseOrderSuccess fills
 * mDatas, the list the adapter also reads. Pull-to-refresh resets pageNo and sends the request
 * again. member_type selects the search type_name and the title, and it is fixed at 4, the
 * logistics branch.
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
import com.torroren.android.app.callback.EmptyCallback;
import com.torroren.android.app.callback.LoadingCallback;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.mvp.entity.SupplierData;
import com.torroren.android.main.mvp.entity.UserAddressData;
import com.torroren.android.main.mvp.presenter.CommPresenter;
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
 * 选择
 */
public class SelectUserListActivity extends BaseActivity<CommPresenter> implements IView {
    /**
     * Set to this activity in initData; used for the layout manager, the presenter call and
     * toasts.
     */
    Context context;
       @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.mRvAddressList)
    RecyclerView mRvAddressList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The adapter is built on this same list instance, so it must be changed in place
     * (clear/addAll), never reassigned, or the adapter would keep showing the old list.
     */
    private List<SupplierData.MySupplierList.SupplierInfo> mDatas = new ArrayList<>();
    /**
     * 1 means the next successful result replaces the list; each non-empty result increments it.
     */
    int pageNo = 1;
    /**
     * Only 1, 3 and 4 are handled in getMemberList; with 4 the request uses type_name "logistics"
     * and the title for choosing a logistics provider.
     */
    int member_type =4;//1采购商 3 销售商
    UserAddressData.AddressList.AddressInfo currAddressInfo;
    private CommonAdapter mMyMembersListAdapter;
    /**
     * Created lazily in showLoading, so it stays null until the first loading call; every use
     * checks for null first.
     */
    private LoadService loadOrderService;
    View view;
     /**
      * Looked up inside the empty-state view each time the EmptyCallback is ordered, not through
      * view binding.
      */
     TextView mTvEmpty;
    @Override
    public void onResume() {
        super.onResume();
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        // Below API 19 the spacer gets height 0; from 19 on it takes the status bar height so the
        // top bar is pushed below the status bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            //4.4以下
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0);
            mLlLineTop.setLayoutParams(mLayoutParams);
        } else {
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
            mLlLineTop.setLayoutParams(mLayoutParams);
        }
        ComCheckhelper.closeKeyboard(this);//软键盘软件关闭
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_select_user_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context=this;
        ConfigSystemBarUtils.statuInScreen(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvAddressList.setItemAnimator(new DefaultItemAnimator());
        mRvAddressList.setLayoutManager(mLayoutManager);
        // Disabling nested scrolling lets the refresh layout, not the list, take over scroll
        // gestures at the edges.
        mRvAddressList.setNestedScrollingEnabled(false);
        initAdpater();
        getMemberList();
    }

    void initAdpater() {
        mMyMembersListAdapter = new CommonAdapter<SupplierData.MySupplierList.SupplierInfo>(this, R.layout.activity_select_user_list_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final SupplierData.MySupplierList.SupplierInfo info, int position) {
                holder.setText(R.id.tv_name,"用户名："+info.name);
                holder.setText(R.id.tv_tel,"联系电话："+(ComCheckhelper.isNullOrEmpty(info.cust_phone)?"无":ComCheckhelper.isNullOrEmptyToStr(info.cust_phone)));
                holder.setText(R.id.tv_address,"");
                // Picking a row returns the entry as JSON under "info" with result code 1000 and
                // closes the screen; the caller reads it in onActivityResult.
                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.putExtra("info", ComCheckhelper.getObjectToJson(info));
                        setResult(1000, intent);
                        finish();
                    }
                });
            }
        };
        mRvAddressList.setAdapter(mMyMembersListAdapter);
    }


    @Override
    public void initListener() {

        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // the request always loads the first page, so the list is replaced
                pageNo = 1;
                getMemberList();
            }
        });
    }

    /**
     * Sends a fixed query of page 1, up to 50 entries with status 1, sorted by weight and then
     * newest relation update, and sets the title to match member_type; if member_type is none of
     * 1, 3 or 4, type_name is left unset.
     */
    void getMemberList() {
        SupplierData.CustomSearch searchInfo = new SupplierData.CustomSearch();
        searchInfo.page = 1;
        searchInfo.limit = 50;
        searchInfo.status = 1;
        if (member_type == 1) {
            searchInfo.type_name = "buyer";
            ll_barMenu.setMidText("选择采购商");
        } else if (member_type == 3) {
            searchInfo.type_name = "seller";
            ll_barMenu.setMidText("选择供应商");
        }else if (member_type == 4) {
            searchInfo.type_name = "logistics";
            ll_barMenu.setMidText("选择物流商");
        }
        searchInfo.order = "weight asc,so_custom_cluster_relation.update_time desc,id desc";
        // The Message targets this view, so the presenter's reply comes back through
        // handleMessage.
        mPresenter.getMyMemberListByPage(context,Message.obtain(this), searchInfo);
    }

    @Override
    public CommPresenter obtainPresenter() {
        return new CommPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {
        // The LoadService wraps refreshLayout only once; tapping a retry view shows the loading
        // callback and sends the same request again.
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getMemberList();//点击刷新
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty=(TextView)view.findViewById(R.id.tv_empty);
                    mTvEmpty.setText("你还没有物流商信息！");
                }
            });
        }

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
        // Also stops any running pull-to-refresh animation, so the spinner does not stay up when
        // the reply comes as a message instead of data.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();

        }
    }

    @Override
    public void handleMessage(Message message) {
        // Only what == 1 is handled, as a list result; the refresh animation is finished after the
        // data has been applied.
        switch (message.what) {
            case 1:
                servicePurchaseOrderSuccess(message.obj);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                break;
        }
    }

    /**
     * Applies one page of results: a null or empty reply on page 1 shows the empty state and
     * leaves pageNo unchanged; otherwise the list is shown, replaced on page 1 or appended later.
     * Example: pageNo 2, 50 rows held, 20 arrive, so insertion is notified for range (50, 20) and
     * pageNo becomes 3.
     */
    public void servicePurchaseOrderSuccess(Object obj) {
        // Cast without a type check, so the what == 1 reply must carry a MySupplierList or null.
        SupplierData.MySupplierList info = (SupplierData.MySupplierList) obj;
        if (info == null || info.data == null || info.data.size() <= 0) {
            if (pageNo == 1 && null != loadOrderService) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
        } else {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
            if (pageNo == 1) {
                mDatas.clear();
            }
            // Taken before addAll so it marks the index where the new rows start.
            int preEndIndex = mDatas.size();
            mDatas.addAll(info.data);
            if (pageNo == 1) {
                mMyMembersListAdapter.notifyDataSetChanged();
            } else {
                mMyMembersListAdapter.notifyItemRangeInserted(preEndIndex, info.data.size());
            }
            pageNo++;
        }
    }
}
