/*
 * Shows the user's saved addresses in a swipeable list, where each row can be deleted or made the
 * default, and offers a button to add a new address. initData registers a LoadSir state holder
 * around the refresh layout and requests the first page. Replies come back through handleMessage:
 * code 1 carries a new list, 2 confirms a deletion, and 3 confirms a new default. A list reply
 * replaces mDatas and builds a fresh adapter. Pull-to-refresh, the reload callback, setting a
 * default and an EventBus message tagged for address refresh all call getAddressList again.
 * currAddressInfo carries the address chosen for deletion from the confirm dialog to the code-2
 * reply.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;
import cn.refactor.lib.colordialog.ColorDialog;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torroren.android.R;
import com.torroren.android.app.callback.EmptyCallback;
import com.torroren.android.app.callback.LoadingCallback;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.UserAddressData;
import com.torroren.android.main.mvp.presenter.UserPresenter;
import com.torroren.android.main.mvp.ui.adapter.MyAddressAdapter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 我的地址管理
 */
public class MyAddressListActivity extends BaseActivity<UserPresenter> implements IView {
    /**
     * Status bar spacer at the top, sized in onResume.
     */
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;

    @BindView(R.id.iv_address_back)
    ImageView iv_address_back;
    @BindView(R.id.iv_add_address)
    ImageView iv_add_address;


    /**
     * List whose rows open swipe menus with delete and set-default actions.
     */
    @BindView(R.id.mmRvAddressList)
    SwipeMenuRecyclerView mRvAddressList;

    @BindView(R.id.ll_supplier_item)
    LinearLayout ll_supplier_item;

    private LinearLayoutManager mLayoutManager;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * List shared with the adapter. It is cleared and refilled on each non-empty list reply and
     * shrunk by one on a confirmed delete.
     */
    private List<UserAddressData.AddressList.AddressInfo> mDatas = new ArrayList<>();
    Context context;
    MyAddressAdapter mMyAddressListAdapter;
    View view;
    private LoadService loadOrderService;
    TextView mTvEmpty;
    /**
     * Address confirmed for deletion. It stays set until the next confirm, so the code-2 reply
     * knows which entry to remove.
     */
    UserAddressData.AddressList.AddressInfo currAddressInfo;
    int currmenuPosition = 0;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_address_list;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        // On a reload tap, the loading state is shown and the list fetched again. The
        // EmptyCallback transport fills in the empty-state text on the tv_empty view whenever the
        // empty state is shown.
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
                mTvEmpty.setText("没有地址信息！");
            }
        });
        // First fetch. The result arrives asynchronously as message code 1.
        getAddressList();
    }

    /**
     * Each call replaces the adapter, delete/default listeners, layout manager and touch listener,
     * so the list always reflects the current mDatas.
     */
    void initAdpater() {
        mMyAddressListAdapter = new MyAddressAdapter(MyAddressListActivity.this, mDatas);
        mMyAddressListAdapter.setOnDelListener(new MyAddressAdapter.onSwipeListener() {
            @Override
            public void onDel(int pos) {
                // An address whose isdefault equals 1 cannot be deleted. A toast is shown and no
                // dialog opens.
                if(mDatas.get(pos).isdefault == 1){
                    AlertHelper.getInstance(MyAddressListActivity.this).showCenterToast("无法删除默认地址");
                    return;
                }
                if (pos >= mDatas.size()){
                    return;
                }
                ColorDialog dialog = new ColorDialog(MyAddressListActivity.this);
                dialog.setTitle("提示");
                dialog.setContentText("你确定删除该地址吗？");
                dialog.setColor(getResources().getColor(R.color.green_light));
                // The positive button carries the cancel label and only dismisses. The negative
                // button carries the confirm label and performs the delete.
                dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                    }
                }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                        // The address is stored before the request is sent so that handleMessage
                        // case 2 can remove that same object from mDatas.
                        currAddressInfo = mDatas.get(pos);
                        deleteAddress(mDatas.get(pos).id);
                    }
                }).show();
            }

            @Override
            public void onTop(int pos) {
                // Asks the server to make the swiped address the default. The list is fetched
                // again on the code-3 reply so every row's default flag is updated.
                UserAddressData.AddressList.AddressInfo swipeBean = mDatas.get(pos);
                setDefault(swipeBean.id);
            }
        });
        mRvAddressList.setAdapter(mMyAddressListAdapter);
        mRvAddressList.setLayoutManager(mLayoutManager = new LinearLayoutManager(MyAddressListActivity.this));
        // When a finger lifts anywhere on the list, any swipe menu that SwipeMenuLayout keeps open
        // is closed smoothly. Returning false leaves the touch event to the list's normal
        // handling.
        mRvAddressList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                    if (null != viewCache) {
                        viewCache.smoothClose();
                    }
                }
                return false;
            }
        });
    }


    @Override
    public void initListener() {
        iv_address_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddressUpdateActivity.class);
                // Extras read by AddressUpdateActivity to choose its mode.
                intent.putExtra("flag", 1);
                intent.putExtra("resultFlag", 1000);
                ArtUtils.startActivity(intent);
            }
        });

        // Pull-to-refresh fetches again. The spinner is stopped in handleMessage case 1 or in
        // showMessage.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getAddressList();
            }
        });
    }

    /**
     * 设置默认地址
     */
    public void setDefault(int id) {
        AddInfoReportData.FollowProductParma parma = new AddInfoReportData.FollowProductParma();
        // The request object holds the id as a String, so the int is converted by string
        // concatenation.
        parma.id = "" + id;
        mPresenter.setDefault(context, Message.obtain(this), parma);
    }

    void getAddressList(){
        UserAddressData.AddressInfoSearch search = new UserAddressData.AddressInfoSearch();
        // Only the first page of up to 10 is requested. There is no call here that loads further
        // pages.
        search.page = 1;
        search.limit = 10;
        mPresenter.getMyAddressListByPage(context, Message.obtain(this), search);
    }

    /**
     * 删除地址
     */
    void deleteAddress(int id){
        UserAddressData.DeleteAddress info = new UserAddressData.DeleteAddress();
        info.id = id;
        mPresenter.deleteAddress(context, Message.obtain(this), info);
    }

    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Besides the toast, stops any running refresh so the spinner does not stay up when a
        // request ends with a message instead of data.
        AlertHelper.getInstance(context).showToast(message);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void handleMessage(Message message) {
        // Codes set by the presenter: 1 carries a list of addresses in obj, 2 confirms deletion of
        // currAddressInfo, and 3 confirms a new default. Other codes are ignored.
        switch (message.what) {
            case 1:
                servicePurchaseOrderSuccess(message.obj);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                break;
            case 2:
                // List.remove(Object) drops the first entry equal to the stored address, and the
                // adapter is then told to redraw all rows.
                mDatas.remove(currAddressInfo);
                mMyAddressListAdapter.notifyDataSetChanged();
                AlertHelper.getInstance(context).showToast("删除成功！");
                break;
            case 3:
                AlertHelper.getInstance(context).showToast("设置成功！");
                getAddressList();
                break;
            default:
                break;
        }
    }

    /**
     * 设置沉浸式状态栏
     */
    @Override
    public void onResume() {
        super.onResume();
        // Same status bar spacing as in the market screen: zero height below KitKat, otherwise
        // exactly the status bar height.
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));

        }
        // Hides the soft keyboard each time the screen comes back, for example after returning
        // from the address editor.
        ComCheckhelper.closeKeyboard(this);
    }




    /**
     * Handles a list reply. A null or empty list switches to the empty state and leaves mDatas
     * untouched. Otherwise the success state is shown, mDatas is replaced by the list, and a new
     * adapter is built; for example, a reply of 3 addresses leaves exactly those 3 in mDatas.
     */
    public void servicePurchaseOrderSuccess(Object obj) {
        // Unchecked cast: obj must be a list of AddressInfo, or reading it later fails with a
        // ClassCastException.
        List<UserAddressData.AddressList.AddressInfo> list = (List<UserAddressData.AddressList.AddressInfo>) obj;
        if (list == null || list.size() == 0) {
            if (loadOrderService != null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
            return;
        }
        if (list != null) {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
                mDatas.clear();
            mDatas.addAll(list);
            initAdpater();
        }
    }

    /**
     * Runs on the main thread for events posted with this tag. Only what 1001 triggers a new
     * fetch, and other codes are ignored.
     */
    @Subscriber(tag = "REFRESH_DATA_ADDRESS_MESSAGE", mode = ThreadMode.MAIN)
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            case 1001:
                getAddressList();
                break;
            default:
                break;
        }
    }
}
