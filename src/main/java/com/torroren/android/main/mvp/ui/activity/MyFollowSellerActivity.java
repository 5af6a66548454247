/*
 * Shows the user's followed sellers as a paged, pull-to-refresh list of 10 rows per page. The
 * refresh and load-more gestures set pageNo and call getFollowSellerList, which hands the request
 * to the presenter. The presenter answers through handleMessage, and message 1 routes the result
 * to serviceProductSuccess, which merges the rows into mDatas, the list the adapter reads. LoadSir
 * wraps the refresh layout, so an empty first page swaps in an empty view, and a tap on that view
 * reloads. Swipe actions on a row open the seller's details or move the row to the top.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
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
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.presenter.ProductMenuPresenter;
import com.torroren.android.main.mvp.ui.adapter.MyFollowSellerAdapter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我关注的商家
 */
public class MyFollowSellerActivity extends BaseActivity<ProductMenuPresenter> implements IView {


    Context context;

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.mRvSupplierList)
    SwipeMenuRecyclerView mMRvSupplierList;
    /**
     * Created in initAdpater over mDatas. It reads that list directly, so every change to mDatas
     * must be followed by a notify call on this adapter.
     */
    MyFollowSellerAdapter mAdapter;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;


    /**
     * Page to request next. A value of 1 means the list is rebuilt from scratch, and larger values
     * append. It is lowered again when a later page comes back empty.
     */
    int pageNo = 1;
    /**
     * Shared by the activity and the adapter; the swipe callbacks index into it by adapter
     * position.
     */
    private List<AddInfoReportData.GetFollowSellerResult.DataBean> mDatas = new ArrayList<>();

    private LinearLayoutManager mLayoutManager;


    @Override
    public void showLoading() {

    }

    /**
     * Stops both the refresh and load-more animations, because both gestures use the same request
     * path and this method cannot tell which one started it.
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

    /**
     * Only what == 1 is handled. It carries the seller-list result that the presenter returns
     * through the Message obtained in getFollowSellerList.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                serviceProductSuccess(message.obj);
                break;
            default:
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_follow_seller;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initLoading runs before the first request so the loading service exists when the
        // response arrives. Without it, serviceProductSuccess skips its showSuccess and
        // showCallback calls.
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        initLoading();
        getFollowSellerList();
        initAdpater();

    }

    @Override
    public void initListener() {
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes serviceProductSuccess clear the old rows and redraw
                // the whole list.
                pageNo = 1;
                getFollowSellerList();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request. If that page comes back empty,
                // serviceProductSuccess steps it back, so the next load-more asks for the same
                // page again.
                pageNo++;

                getFollowSellerList();
            }
        });
    }


    private void initAdpater() {
        mAdapter = new MyFollowSellerAdapter(this, mDatas);
        // Despite its name, onDel opens the seller detail screen and removes nothing. customId and
        // userId are both filled from to_custom_id, converted to a String.
        mAdapter.setOnDelListener(new MyFollowSellerAdapter.onSwipeListener() {
            @Override
            public void onDel(int pos) {
                Intent intent = new Intent(MyFollowSellerActivity.this, EnterpriseInformationActivity.class);
                intent.putExtra("customId", mDatas.get(pos).to_custom_id + "");
                intent.putExtra("userId", mDatas.get(pos).to_custom_id + "");
                ArtUtils.startActivity(intent);
            }

            @Override
            public void onTop(int pos) {
                // Position 0 is skipped because that row is already first, and out-of-range
                // positions are ignored.
                if (pos > 0 && pos < mDatas.size()) {
                    AddInfoReportData.GetFollowSellerResult.DataBean swipeBean = mDatas.get(pos);
                    mDatas.remove(swipeBean);
                    // The net effect is a move. For pos 3, a row appears at 0, which shifts the
                    // old row to 4, and pos + 1 then removes it. mDatas changes the same way
                    // through the remove and add(0, ...) around these calls.
                    mAdapter.notifyItemInserted(0);
                    mDatas.add(0, swipeBean);
                    mAdapter.notifyItemRemoved(pos + 1);
                    // Scrolls back only when the top is already showing, so the moved row becomes
                    // visible without jumping a user who has scrolled down.
                    if (mLayoutManager.findFirstVisibleItemPosition() == 0) {
                        mMRvSupplierList.scrollToPosition(0);
                    }
                }
            }

            @Override
            public void onCancel(int pos) {

            }
        });
        mMRvSupplierList.setAdapter(mAdapter);
        mMRvSupplierList.setLayoutManager(mLayoutManager = new LinearLayoutManager(this));

        // 手指抬起时关闭已展开的侧滑菜单
        mMRvSupplierList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // Holds the swipe row that is currently open; null means there is nothing
                        // to close.
                        SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                        if (null != viewCache) {
                            viewCache.smoothClose();
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the list still scrolls and its
                // rows still get touches.
                return false;
            }
        });
    }

    @Override
    public ProductMenuPresenter obtainPresenter() {
        return new ProductMenuPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    private LoadService loadOrderService;
    TextView mTvEmpty;

    void initLoading() {
        // Registers only once. LoadSir wraps mRefreshLayout, so the loading, empty and success
        // states take that layout's place. The reload listener shows the loading view and requests
        // the current pageNo again.
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getFollowSellerList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    String str = "没有 <font color='#ff8a00'>关注的商家</font> 信息!";
                    if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsPermissionArr[1])) {
                        str = "你没有产品列表 <font color='#ff8a00'>权限</font> !";
                    }
                    CharSequence text_tag;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        text_tag = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);

                    } else {
                        text_tag = Html.fromHtml(str);
                    }
                    mTvEmpty.setText(text_tag);
                }
            });
        }

    }

    /**
     * -------------1得到关注的商家
     */
    private void getFollowSellerList() {
        AddInfoReportData.GetFollowSellerParma parma = new AddInfoReportData.GetFollowSellerParma();
        parma.page = pageNo;
        // Each request asks for a fixed 10 rows.
        parma.limit = 10;
        mPresenter.getFollowSellerList(context, Message.obtain(this), parma);
    }

    public void serviceProductSuccess(Object obj) {
        // A null result, null data and an empty list are all handled the same way, as "no rows".
        AddInfoReportData.GetFollowSellerResult info = (AddInfoReportData.GetFollowSellerResult) obj;
        if (info != null && info.data != null && info.data.size() > 0) {
            if (loadOrderService != null) loadOrderService.showSuccess();
            // On page 1 the old rows are dropped before the new ones are added, so a refresh
            // replaces the list.
            if (pageNo == 1) {
                mDatas.clear();
            }
            // Index where the new rows start. With 10 rows held and page 2 returning 10, rows 10
            // to 19 are announced as inserted.
            int preEndIndex = mDatas.size();
            mDatas.addAll(info.data);
            if (pageNo == 1) {
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.notifyItemRangeInserted(preEndIndex, info.data.size());
            }
        } else {
            // An empty first page shows the empty view. Rows already in mDatas are kept behind it.
            if (pageNo == 1) {
                if (loadOrderService != null) loadOrderService.showCallback(EmptyCallback.class);

            } else if (pageNo > 1) {
                // An empty later page undoes the increment made in onLoadmore.
                pageNo--;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The top strip is a spacer for the status bar. Its height is set to the status bar height
        // on KitKat and above, and to 0 below that.
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        } else {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }
        ComCheckhelper.closeKeyboard(this);
    }
}
